/*
 * Holds the file lock this process has taken, plus a static latch that signals start-up is done.
 * The two runnables in this package reach the private fields through the static accessors. One
 * stores the lock from FileLocks.openLock and, on success, counts the latch down and stops
 * selfLocker; the other counts the latch down with no lock. Callers block in awaitInit until
 * either one has run or the wait times out.
 */
package com.sankuai.meituan.location.collector.io;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.io.util.FileLocks.FileLockHolder;
import com.sankuai.meituan.location.collector.utils.LocationLog;
import com.sankuai.meituan.location.collector.utils.RepeatTimer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * a lock hold by current runtime
 */
public final class ProcessLockHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that a lock written by the runnable through setFileLock is seen by later reads
     * through getFileLock, even from other threads.
     */
    private volatile FileLockHolder fileLock;
    RepeatTimer selfLocker;

    //初始化启动后countdown
    private static CountDownLatch initLatch = new CountDownLatch(1);

    public ProcessLockHolder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b5500db091b6cee25b2706ffcf89776", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b5500db091b6cee25b2706ffcf89776");
            return;
        }
        this.fileLock = null;
    }

    public static FileLockHolder getFileLock(ProcessLockHolder processLockHolder) {
        return processLockHolder.fileLock;
    }

    public static FileLockHolder setFileLock(ProcessLockHolder processLockHolder, FileLockHolder fileLockHolder) {
        processLockHolder.fileLock = fileLockHolder;
        return fileLockHolder;
    }

    public static CountDownLatch getInitLatch() {
        return initLatch;
    }

    public static RepeatTimer getSelfLocker(ProcessLockHolder processLockHolder) {
        return processLockHolder.selfLocker;
    }

    public static void awaitInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "722f01c147a6346eb9a8d24c8e4ef641", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "722f01c147a6346eb9a8d24c8e4ef641");
            return;
        }
        try {
            // Waits at most 5 seconds, so callers go on even if no lock was ever taken. On
            // interrupt the wait ends early, is logged and the interrupt flag is set again.
            initLatch.await(5L, TimeUnit.SECONDS);
        } catch (InterruptedException e2) {
            LocationLog.logError(e2);
            Thread.currentThread().interrupt();
        }
    }
}
