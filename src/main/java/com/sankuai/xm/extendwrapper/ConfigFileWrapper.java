/*
 * Wraps the ConfigFile obtained from ExtendManager so that reads and writes of string, int and
 * long settings swallow any Exception from the underlying store. getInstance builds the singleton
 * and fills the static target once through initTarget; that method is private and is only called
 * there, so a wrapper created before ExtendManager has a provider keeps a null target for good.
 * Each accessor locks the wrapper and forwards to target when one is present; otherwise it writes
 * a debug line. Any Exception is logged with XmLog.error and is then replaced by a fallback value
 * or dropped.
 */
package com.sankuai.xm.extendwrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extend.ConfigFile;
import com.sankuai.xm.extend.ExtendManager;
import com.sankuai.xm.log.XmLog;

public class ConfigFileWrapper extends BaseWrapper implements ConfigFile {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static, but read under the wrapper's own lock; it is assigned only inside initTarget, which
     * runs only from getInstance.
     */
    private static ConfigFile target;
    /**
     * volatile, and assigned only after initTarget has finished, so a thread that sees a non-null
     * sInstance also sees the target that was stored before it.
     */
    private static volatile ConfigFileWrapper sInstance;

    public static ConfigFileWrapper getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "9757fdb3116f30495f0e73c04c083f20", 6917529027641081856L)) {
            return (ConfigFileWrapper) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "9757fdb3116f30495f0e73c04c083f20");
        }
        if (sInstance == null) {
            synchronized (ConfigFileWrapper.class) {
                if (sInstance == null) {
                    // Building into a local first keeps sInstance null until the target lookup has
                    // run.
                    ConfigFileWrapper instance = new ConfigFileWrapper();
                    instance.initTarget();
                    sInstance = instance;
                }
            }
        }

        return sInstance;
    }

    private void initTarget() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a2e55bcb26735f84955d5d189f959eba", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a2e55bcb26735f84955d5d189f959eba");
            return;
        }
        try {
            synchronized (this) {
                // Resolved once only: nothing else in this class reassigns target, so a provider
                // given to ExtendManager later is not picked up.
                target = ExtendManager.getInstance().getConfigFile();
                if (target == null) {
                    XmLog.debug("ConfigFileWrapper::setTarget null");
                }
            }

        } catch (Exception e) {
            // If the lookup throws, target is left as it was, which is null on this first and only
            // run.
            XmLog.error(e, "ConfigFileWrapper");
        }
    }

    @Override
    public String getString(String key, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, this, patchRedirect, false, "6fc232a2d362f34623508419cc639de6", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, this, patchRedirect, false, "6fc232a2d362f34623508419cc639de6");
        }
        try {
            // Each accessor holds the wrapper's monitor for the whole delegated call, so reads and
            // writes through this wrapper are serialized.
            synchronized (this) {
                if (target != null) {
                    return target.getString(key, defaultValue);
                } else {
                    XmLog.debug("ConfigFileWrapper::getString sTarget null");
                    // With no target, and also after an exception below, the result is an empty
                    // string rather than defaultValue.
                    return "";
                }
            }

        } catch (Exception e) {
            // Only Exception is caught, so an Error thrown by the store still reaches the caller.
            XmLog.error(e, "ConfigFileWrapper");
            return "";
        }
    }

    @Override
    public int getInt(String key, int defaultValue) {
        // The int is boxed into the argument array for PatchProxy, and a dispatched result must be
        // an Integer, which is then unboxed with intValue.
        if (PatchProxy.isSupport(new Object[]{key, new Integer(defaultValue)}, this, patchRedirect, false, "51efba191cebb7d8527cc04664d0a4e1", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key, new Integer(defaultValue)}, this, patchRedirect, false, "51efba191cebb7d8527cc04664d0a4e1")).intValue();
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getInt(key, defaultValue);
                } else {
                    XmLog.debug("ConfigFileWrapper::getInt sTarget null");
                    // Falls back to the caller's default; for example, getInt("k", 5) returns 5
                    // when no store is present.
                    return defaultValue;
                }
            }

        } catch (Exception e) {
            XmLog.error(e, "ConfigFileWrapper");
            return defaultValue;
        }
    }

    @Override
    public long getLong(String key, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(defaultValue)}, this, patchRedirect, false, "193a076c2f2f924238a926f1fecc7a83", 6917529027641081856L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key, new Long(defaultValue)}, this, patchRedirect, false, "193a076c2f2f924238a926f1fecc7a83")).longValue();
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getLong(key, defaultValue);
                } else {
                    XmLog.debug("ConfigFileWrapper::getLong sTarget null");
                    return defaultValue;
                }
            }

        } catch (Exception e) {
            XmLog.error(e, "ConfigFileWrapper");
            return defaultValue;
        }
    }

    @Override
    public final void putString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, patchRedirect, false, "bf23b08434eca0e10d568c7cd655aff0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, patchRedirect, false, "bf23b08434eca0e10d568c7cd655aff0");
            // A dispatched replacement performs the write itself, so the local body is skipped.
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    // Writes go straight to target; when target is null, the value is dropped
                    // after a debug log and is not kept for later.
                    target.putString(key, value);
                } else {
                    XmLog.debug("ConfigFileWrapper::put sTarget null");
                }
            }

        } catch (Exception e) {
            XmLog.error(e, "ConfigFileWrapper");
        }
    }

    @Override
    public final void putInt(String key, int value) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(value)}, this, patchRedirect, false, "68ba25a4c69c49cd1f7b071ccc0c1cd9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{key, new Integer(value)}, this, patchRedirect, false, "68ba25a4c69c49cd1f7b071ccc0c1cd9");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    target.putInt(key, value);
                } else {
                    XmLog.debug("ConfigFileWrapper::put sTarget null");
                }
            }

        } catch (Exception e) {
            XmLog.error(e, "ConfigFileWrapper");
        }
    }

    @Override
    public final void putLong(String key, long value) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(value)}, this, patchRedirect, false, "bfce715dc9573b8070c5063c11b9c58f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, this, patchRedirect, false, "bfce715dc9573b8070c5063c11b9c58f");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    target.putLong(key, value);
                } else {
                    XmLog.debug("ConfigFileWrapper::put sTarget null");
                }
            }

        } catch (Exception e) {
            XmLog.error(e, "ConfigFileWrapper");
        }

    }

    @Override
    public final void remove(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "0e26a3bb13398442307eaa70d0e1677c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "0e26a3bb13398442307eaa70d0e1677c");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    // Without a target, removing does nothing except write the debug log.
                    target.remove(key);
                } else {
                    XmLog.debug("ConfigFileWrapper::remove sTarget null");
                }
            }

        } catch (Exception e) {
            XmLog.error(e, "ConfigFileWrapper");
        }
    }
}
