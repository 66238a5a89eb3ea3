/*
 * Hands every platform query (device and user identifiers, version strings, numeric settings, byte
 * encoding, thread creation, listener registration) to the PlatformHelper that ExtendManager
 * holds, while hiding that helper's absence or failure. getInstance builds one wrapper, resolves
 * the helper into the static target through setTarget, and only then publishes the wrapper. Each
 * interface method follows the same pattern. It first offers the call to PatchProxy, then forwards
 * to target while holding the wrapper's monitor. If target is null or throws an Exception, it logs
 * and returns a fixed fallback of empty string, null, zero or false.
 */
package com.sankuai.xm.extendwrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extend.ExtendManager;
import com.sankuai.xm.extend.PlatformHelper;
import com.sankuai.xm.log.XmLog;

/**
 * Null-safe, exception-safe delegate to the platform helper supplied by {@link ExtendManager}.
 */
public class PlatformHelperWrapper extends BaseWrapper implements PlatformHelper {
    /**
     * Static hook read at the top of every method. When PatchProxy.isSupport accepts it for a
     * call, the method returns whatever PatchProxy.accessDispatch yields and skips its own body
     * entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by any wrapper object. In the shown code it is written only in
     * setTarget. While it stays null, every forwarding method takes its logged fallback branch.
     */
    private static PlatformHelper target;
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built wrapper whose
     * target was already assigned.
     */
    private static volatile PlatformHelperWrapper instance;

    /**
     * Lazily creates the single wrapper with double-checked locking on the class object. Later
     * calls return the cached object without taking any lock.
     */
    public static PlatformHelperWrapper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        // Passing null as the receiver and true as the static flag marks this as a static-method
        // dispatch, unlike the instance methods below, which pass this and false.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "36e5064794dd61bba9508577df463740", 6917529027641081856L)) {
            return (PlatformHelperWrapper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "36e5064794dd61bba9508577df463740");
        }
        if (instance == null) {
            synchronized (PlatformHelperWrapper.class) {
                // Second check inside the lock, so two threads that both saw null create only one
                // wrapper.
                if (instance == null) {
                    PlatformHelperWrapper platformHelperWrapper = new PlatformHelperWrapper();
                    // Runs before the volatile write below. Any thread that reads a non-null
                    // instance therefore also sees target as setTarget left it. The helper is
                    // looked up only here, so a helper registered with ExtendManager later is not
                    // picked up by this wrapper.
                    platformHelperWrapper.setTarget();
                    instance = platformHelperWrapper;
                }
            }
        }
        return instance;
    }

    @Override
    public final String getDeviceId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "21ea61f2ff6d45decdfab718073f59e2", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "21ea61f2ff6d45decdfab718073f59e2");
        }
        try {
            // Locks the wrapper for the whole delegated call. Concurrent calls on the same wrapper
            // therefore run one at a time, and a slow target method holds up all the others.
            synchronized (this) {
                if (target != null) {
                    return target.getDeviceId();
                }
                XmLog.debug("PlatformHelperWrapper::getDXDeviceId sTarget null");
                return "";
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return "";
        }
    }

    @Override
    public final String getAppVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09fc02143bc74d5728cb06452af1fdb5", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09fc02143bc74d5728cb06452af1fdb5");
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getAppVersion();
                }
                XmLog.debug("PlatformHelperWrapper::getDeviceModel sTarget null");
                return "";
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return "";
        }
    }

    @Override
    public final String getChannel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0833ecb419af82b8a7c656da2a313e04", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0833ecb419af82b8a7c656da2a313e04");
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getChannel();
                }
                XmLog.debug("PlatformHelperWrapper::getPackageName sTarget null");
                return "";
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return "";
        }
    }

    @Override
    public final Thread newThread(String str, Runnable runnable) {
        // Arguments are boxed into the array in declaration order so PatchProxy can hand them to a
        // replacement implementation.
        Object[] objArr = new Object[]{str, runnable};
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "374448512149fa2ecdd6f522bc3a23d1", 6917529027641081856L)) {
            return (Thread) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "374448512149fa2ecdd6f522bc3a23d1");
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.newThread(str, runnable);
                }
                XmLog.debug("PlatformHelperWrapper::newThread sTarget null");
                return null;
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return null;
        }
    }

    @Override
    public final void setThreadPriority(Thread thread, int i) {
        // The int priority is boxed with Integer.valueOf because PatchProxy takes arguments as an
        // Object array.
        Object[] objArr = new Object[]{thread, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7931407f06c3f3136e8cd91d370f40a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7931407f06c3f3136e8cd91d370f40a");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    target.setThreadPriority(thread, i);
                } else {
                    XmLog.debug("PlatformHelperWrapper::setThreadPriority sTarget null");
                }
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
        }
    }

    @Override
    public final String getOsVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b558608c4e469c0e237b1aa48884a805", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b558608c4e469c0e237b1aa48884a805");
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getOsVersion();
                }
                XmLog.debug("PlatformHelperWrapper::getVersionName sTarget null");
                return "";
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return "";
        }
    }

    @Override
    public final int getMaxRetries() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1faca043279d431631c34dcf3aad2f48", 6917529027641081856L)) {
            // The dispatched result comes back as an Object and is unboxed through Integer. This
            // matches the int return type.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1faca043279d431631c34dcf3aad2f48")).intValue();
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getMaxRetries();
                }
                XmLog.debug("PlatformHelperWrapper::getVersionCode sTarget null");
                return 0;
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return 0;
        }
    }

    @Override
    public final String getUserId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d9eb145fb55e0c9d340c615a2d5661e", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d9eb145fb55e0c9d340c615a2d5661e");
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getUserId();
                }
                XmLog.debug("PlatformHelperWrapper::getAppVersionName sTarget null");
                return "";
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return "";
        }
    }

    @Override
    public final String getToken() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca6960fe2fc9be5f1f9398c8e56bfb58", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca6960fe2fc9be5f1f9398c8e56bfb58");
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getToken();
                }
                XmLog.debug("PlatformHelperWrapper::getReleaseVersion sTarget null");
                return "";
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return "";
        }
    }

    @Override
    public final int getPort() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "018f12a4612c108fd085ab0d60c4bd7e", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "018f12a4612c108fd085ab0d60c4bd7e")).intValue();
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getPort();
                }
                XmLog.debug("PlatformHelperWrapper::getIspReal sTarget null");
                return 0;
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return 0;
        }
    }

    @Override
    public final int getTimeout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b425ec94e277b060f5d52966a76ffe71", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b425ec94e277b060f5d52966a76ffe71")).intValue();
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getTimeout();
                }
                XmLog.debug("PlatformHelperWrapper::getNetType sTarget null");
                return 0;
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return 0;
        }
    }

    @Override
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c69b89ff079bb2710e8e1eeec13b03b", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c69b89ff079bb2710e8e1eeec13b03b")).booleanValue();
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.isEnabled();
                }
                XmLog.debug("PlatformHelperWrapper::hasNetwork sTarget null");
                return false;
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return false;
        }
    }

    @Override
    public final int getLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7956fb1a9a837bd35d5cdd3d796ee046", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7956fb1a9a837bd35d5cdd3d796ee046")).intValue();
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getLevel();
                }
                XmLog.debug("PlatformHelperWrapper::detectNetwork sTarget null");
                return 0;
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return 0;
        }
    }

    @Override
    public final boolean isDebug() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee7fc082271bfcb8b6e675c193c9d676", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee7fc082271bfcb8b6e675c193c9d676")).booleanValue();
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.isDebug();
                }
                XmLog.debug("PlatformHelperWrapper::isUseVpn sTarget null");
                return false;
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return false;
        }
    }

    @Override
    public final boolean isOnline() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d2793d516b0dedededf77866fb2166f", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d2793d516b0dedededf77866fb2166f")).booleanValue();
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.isOnline();
                }
                XmLog.debug("PlatformHelperWrapper::isExistIpv6Address sTarget null");
                return false;
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return false;
        }
    }

    @Override
    public final String encodeBoolean(boolean z) {
        Object[] objArr = new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "484a5e9ae06ada70993b0b247f8e1f38", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "484a5e9ae06ada70993b0b247f8e1f38");
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.encodeBoolean(z);
                }
                XmLog.debug("PlatformHelperWrapper::getAPNName sTarget null");
                return "";
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return "";
        }
    }

    @Override
    public final String getLocale() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bcdbcfbdd5750bb77bddeadd3c26712e", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bcdbcfbdd5750bb77bddeadd3c26712e");
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getLocale();
                }
                XmLog.debug("PlatformHelperWrapper::getLocalIP sTarget null");
                return "";
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return "";
        }
    }

    @Override
    public final void setListener(PlatformHelper.Listener listener) {
        Object[] objArr = new Object[]{listener};
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20d1b1e877a69b166af1196e69d52fdf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20d1b1e877a69b166af1196e69d52fdf");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    target.setListener(listener);
                } else {
                    XmLog.debug("PlatformHelperWrapper::getLocalIpAsync sTarget null");
                }
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
        }
    }

    @Override
    public final String getRegion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf2f3c74f149f4c845adda757b720ff8", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf2f3c74f149f4c845adda757b720ff8");
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getRegion();
                }
                XmLog.debug("PlatformHelperWrapper::getFilesSaveDir sTarget null");
                return null;
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return null;
        }
    }

    @Override
    public final String encodeBytes(byte[] bArr) {
        Object[] objArr = new Object[]{bArr};
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5d2ada689340895c26cdc6163886d30", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5d2ada689340895c26cdc6163886d30");
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.encodeBytes(bArr);
                }
                XmLog.debug("PlatformHelperWrapper::encodeBase64 sTarget null");
                return null;
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return "";
        }
    }

    @Override
    public final byte[] decodeBytes(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a3e7a33147886441e6b43bac84aef70", 6917529027641081856L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a3e7a33147886441e6b43bac84aef70");
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.decodeBytes(str);
                }
                XmLog.debug("PlatformHelperWrapper::decodeBase64 sTarget null");
                return null;
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return null;
        }
    }

    @Override
    public final short getFlags() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8bf37b19037ddbbc08a540835d23f5d0", 6917529027641081856L)) {
            return ((Short) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8bf37b19037ddbbc08a540835d23f5d0")).shortValue();
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getFlags();
                }
                XmLog.debug("PlatformHelperWrapper::getServerOSType sTarget null");
                return 0;
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return 0;
        }
    }

    @Override
    public final short getMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1cba879a409d7cd875fbda7019df8d15", 6917529027641081856L)) {
            return ((Short) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1cba879a409d7cd875fbda7019df8d15")).shortValue();
        }
        try {
            synchronized (this) {
                if (target != null) {
                    return target.getMode();
                }
                XmLog.debug("PlatformHelperWrapper::getServerDeviceType sTarget null");
                return 0;
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
            return 0;
        }
    }

    /**
     * Reads the helper from the ExtendManager singleton into the static target. In the shown code
     * it is called only from getInstance, once, while the class lock is held. Locking this inside
     * the class lock keeps a single acquisition order. If the lookup throws, the assignment is
     * skipped and target keeps its prior value, null on first use.
     */
    private void setTarget() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformHelperWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "899be8c79e4529059df7bb1ae312b05e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "899be8c79e4529059df7bb1ae312b05e");
            return;
        }
        try {
            synchronized (this) {
                target = ExtendManager.getInstance().getPlatformHelper();
                if (target == null) {
                    XmLog.debug("PlatformHelperWrapper::setTarget null");
                }
            }
        } catch (Exception e) {
            XmLog.error(e, "PlatformHelperWrapper");
        }
    }
}
