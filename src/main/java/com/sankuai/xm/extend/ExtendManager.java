/*
 * Keeps one process-wide ExtendManager that forwards each ExtendProvider getter to whatever
 * provider is stored in its public target field. getInstance creates that instance lazily, using a
 * double-checked lock on the class. Every method first asks PatchProxy whether patchRedirect
 * offers a replacement; in the getters, a match means the dispatched result is returned and the
 * method's own body does not run. While target is unset, every getter except getPlatformHelper
 * returns null, so target has to be assigned before callers can obtain real services.
 */
package com.sankuai.xm.extend;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.network.NetworkManager;
import com.sankuai.xm.threadpool.ThreadPool;

public class ExtendManager implements ExtendProvider {
    /**
     * Passed to PatchProxy in every method; when PatchProxy.isSupport reports a match, the method
     * uses PatchProxy.accessDispatch instead of its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Delegate for all getters; it is public, starts null and is never assigned in this class, so
     * it has to be set from outside before the getters return anything but null.
     */
    public ExtendProvider target = null;


    /**
     * Created lazily by getInstance; it is read once outside the lock and again inside it.
     */
    private static ExtendManager sInstance;

    public static ExtendManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "75efd61a3a05ca7b941cb66c95882891", 6917529027641081856L)) {
            return (ExtendManager) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "75efd61a3a05ca7b941cb66c95882891");
        }
        // The first check avoids taking the class lock once the instance exists; the second check,
        // under the lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (ExtendManager.class) {
                if (sInstance == null) {
                    sInstance = new ExtendManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Public, so callers can build extra instances besides the one from getInstance; each such
     * instance starts with its own null target.
     */
    public ExtendManager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "753a4ef4a8c1614b26aaa547bf031b77", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "753a4ef4a8c1614b26aaa547bf031b77");
        }
    }

    @Override
    public final PlatformHelper getPlatformHelper() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cb2e6d6be92cb8badd9d1efb54bb3583", 6917529027641081856L)) {
            return (PlatformHelper) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cb2e6d6be92cb8badd9d1efb54bb3583");
        }
        // There is no null check here, so target must be set before this is called or the call
        // throws NullPointerException.
        return target.getPlatformHelper();
    }

    @Override
    public final Logger getLogger() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b707981bfa8e6c32a7606df47d5a6e18", 6917529027641081856L)) {
            return (Logger) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b707981bfa8e6c32a7606df47d5a6e18");
        }
        // With no provider set, this and every getter below answer null instead of throwing, and
        // the wrappers check for that null before use.
        if (target == null) {
            return null;
        }
        return target.getLogger();
    }

    @Override
    public final ConfigFile getConfigFile() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9da77c3b6784e6e663c1a13609ae89bb", 6917529027641081856L)) {
            return (ConfigFile) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9da77c3b6784e6e663c1a13609ae89bb");
        }
        if (target == null) {
            return null;
        }
        return target.getConfigFile();
    }

    @Override
    public final ThreadPool getCrashReporter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dceb7b1ef6779a949e5350c34169d795", 6917529027641081856L)) {
            return (ThreadPool) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dceb7b1ef6779a949e5350c34169d795");
        }
        if (target == null) {
            return null;
        }
        return target.getCrashReporter();
    }

    @Override
    public final CrashReporter getStatistics() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "96ff161f84af650b34acb6819364cd2a", 6917529027641081856L)) {
            return (CrashReporter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "96ff161f84af650b34acb6819364cd2a");
        }
        if (target == null) {
            return null;
        }
        return target.getStatistics();
    }

    @Override
    public final DataReporter getDataReporter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9660a4d71f78f1368e49a0905778ec2b", 6917529027641081856L)) {
            return (DataReporter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9660a4d71f78f1368e49a0905778ec2b");
        }
        if (target == null) {
            return null;
        }
        return target.getDataReporter();
    }

    @Override
    public final Statistics2 getEventBus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "55b308ce60c17767201141428be475b5", 6917529027641081856L)) {
            return (Statistics2) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "55b308ce60c17767201141428be475b5");
        }
        if (target == null) {
            return null;
        }
        return target.getEventBus();
    }

    @Override
    public final NetworkManager getNetworkManager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "402545f18770aa81cf2819ea9cc42114", 6917529027641081856L)) {
            return (NetworkManager) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "402545f18770aa81cf2819ea9cc42114");
        }
        if (target == null) {
            return null;
        }
        return target.getNetworkManager();
    }

    @Override
    public final EventBus getThreadPool() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "850835dc39d0477ba399b1752f6f72be", 6917529027641081856L)) {
            return (EventBus) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "850835dc39d0477ba399b1752f6f72be");
        }
        if (target == null) {
            return null;
        }
        return target.getThreadPool();
    }
}
