/*
 * Runs submitted tasks one at a time, in the order they were committed, on a single background
 * HandlerThread shared through the eagerly built INSTANCE. The thread starts in the constructor,
 * while its Handler is created on the first commit.
 */
package com.meituan.android.common.analyse;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnalyseBus {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final AnalyseBus INSTANCE = new AnalyseBus();
    private Handler mHandler;
    private HandlerThread mThread;

    public static AnalyseBus getInstance() {
        return INSTANCE;
    }

    public AnalyseBus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f5504ed38e0034be0c03eef4fae70ce3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f5504ed38e0034be0c03eef4fae70ce3");
            return;
        }
        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND, so this work yields to the UI thread.
        this.mThread = new HandlerThread("analyse", 10);
        this.mThread.start();
    }

    /**
     * Lazily binds a Handler to the thread's Looper; getLooper waits until the started thread has
     * prepared it, and synchronized keeps two callers from creating two handlers.
     */
    private synchronized Handler getHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b879f2bc821cf92c634ab0940b95fea6", 6917529027641081856L)) {
            return (Handler) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b879f2bc821cf92c634ab0940b95fea6");
        }
        if (this.mHandler == null) {
            this.mHandler = new Handler(this.mThread.getLooper());
        }
        return this.mHandler;
    }

    /**
     * Posts without waiting; the runnable executes later on the analyse thread, and an exception
     * it throws is not caught here.
     */
    public synchronized void commit(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9113a6fa7a405a20a3ee92691503bafd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9113a6fa7a405a20a3ee92691503bafd");
        } else {
            getHandler().post(runnable);
        }
    }
}
