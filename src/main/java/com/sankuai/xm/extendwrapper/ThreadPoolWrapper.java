/*
 * Forwards work to be run on IO, queue or pool threads to the ThreadPool obtained from
 * ExtendManager, and absorbs a missing or failing pool. getInstance creates one wrapper under a
 * class lock, calls setTarget to fill the static target, and then publishes the wrapper through a
 * volatile field. Each run method first offers the call to PatchProxy, then forwards its arguments
 * unchanged to target while holding the wrapper's monitor. A null target or an Exception from it
 * is only logged, so the runnable is not run.
 */
package com.sankuai.xm.extendwrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extend.ExtendManager;
import com.sankuai.xm.log.XmLog;
import com.sankuai.xm.threadpool.ThreadPool;

/**
 * Null-safe, exception-safe delegate to the thread pool supplied by {@link ExtendManager}.
 */
public class ThreadPoolWrapper extends BaseWrapper implements ThreadPool {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared static delegate, assigned only in setTarget in the shown code. While it is null,
     * every run method drops its runnable.
     */
    private static ThreadPool target;
    private static volatile ThreadPoolWrapper instance;

    /**
     * Same double-checked pattern as its sibling wrappers. The target is resolved before instance
     * is written, so readers of a non-null instance also see that assignment.
     */
    public static ThreadPoolWrapper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ThreadPoolWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "189698f5cc7fa6c3d1b2250262b1941c", 6917529027641081856L)) {
            return (ThreadPoolWrapper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "189698f5cc7fa6c3d1b2250262b1941c");
        }
        if (instance == null) {
            synchronized (ThreadPoolWrapper.class) {
                if (instance == null) {
                    ThreadPoolWrapper threadPoolWrapper = new ThreadPoolWrapper();
                    threadPoolWrapper.setTarget();
                    instance = threadPoolWrapper;
                }
            }
        }
        return instance;
    }

    @Override
    public final void runOnIOThread(Runnable runnable) {
        Object[] objArr = new Object[]{runnable};
        ChangeQuickRedirect changeQuickRedirect = ThreadPoolWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc338e241d4a6800ff5033bd5aa10207", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc338e241d4a6800ff5033bd5aa10207");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    target.runOnIOThread(runnable);
                } else {
                    XmLog.debug("ThreadPoolWrapper::runOnIOThread sTarget null");
                }
            }
        } catch (Exception e) {
            XmLog.error(e, "ThreadPoolWrapper");
        }
    }

    @Override
    public final void runOnIOThreadDelayed(Runnable runnable, long j) {
        // The delay is boxed as a Long for the PatchProxy argument array. The target receives the
        // primitive value unchanged.
        Object[] objArr = {runnable, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = ThreadPoolWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c2723e4ddb27859c4909482ea63b743e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c2723e4ddb27859c4909482ea63b743e");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    target.runOnIOThreadDelayed(runnable, j);
                } else {
                    XmLog.debug("ThreadPoolWrapper::runOnIOThread sTarget null");
                }
            }
        } catch (Exception e) {
            XmLog.error(e, "ThreadPoolWrapper");
        }
    }

    @Override
    public final void runOnQueueThread(int i, Runnable runnable) {
        Object[] objArr = new Object[]{Integer.valueOf(i), runnable};
        ChangeQuickRedirect changeQuickRedirect = ThreadPoolWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f55472fa0e4e6015ba0cb0f615a4f2ed", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f55472fa0e4e6015ba0cb0f615a4f2ed");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    target.runOnQueueThread(i, runnable);
                } else {
                    XmLog.debug("ThreadPoolWrapper::runOnQueueThread sTarget null");
                }
            }
        } catch (Exception e) {
            XmLog.error(e, "ThreadPoolWrapper");
        }
    }

    @Override
    public final void runOnPoolThread(int i, int i2, Runnable runnable) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), runnable};
        ChangeQuickRedirect changeQuickRedirect = ThreadPoolWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5f5f4187788141247204a83c632294d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5f5f4187788141247204a83c632294d");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    target.runOnPoolThread(i, i2, runnable);
                } else {
                    XmLog.debug("ThreadPoolWrapper::runOnPoolThread sTarget null");
                }
            }
        } catch (Exception e) {
            XmLog.error(e, "ThreadPoolWrapper");
        }
    }

    /**
     * Fills the static target from the ExtendManager singleton, once, under the class lock held by
     * getInstance. If the lookup throws, target stays at its previous value.
     */
    private void setTarget() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ThreadPoolWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "423a29ebb8022742cbe6f246e324f3f1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "423a29ebb8022742cbe6f246e324f3f1");
            return;
        }
        try {
            synchronized (this) {
                target = ExtendManager.getInstance().getCrashReporter();
                if (target == null) {
                    XmLog.debug("ThreadPoolWrapper::setTarget null");
                }
            }
        } catch (Exception e) {
            XmLog.error(e, "ThreadPoolWrapper");
        }
    }
}
