/*
 * Owns one process-wide AnrStatistics and makes sure it is started once. getInstance lazily
 * creates the manager, whose constructor creates the AnrStatistics. start claims the isStarted
 * flag under the lock and posts a task that runs init then start on a ThreadManager thread, so the
 * caller returns before monitoring begins. release stops monitoring, clears the singleton and
 * resets the flag.
 */
package com.meituan.metrics.anr;

import android.content.Context;

import com.meituan.metrics.util.LogUtil;
import com.meituan.metrics.util.thread.Task;
import com.meituan.metrics.util.thread.ThreadManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnrStatisticsManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * manager; the second null check inside the lock stops two racing threads from each creating
     * one.
     */
    private static volatile AnrStatisticsManager mInstance;
    private AnrStatistics anrStatistics;
    /**
     * Read and written from more than one thread, hence volatile.
     */
    private volatile boolean isStarted;

    public static AnrStatisticsManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bfb53a028657cda933dd77b4152b6429", 4611686018427387904L)) {
            return (AnrStatisticsManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bfb53a028657cda933dd77b4152b6429");
        }
        if (mInstance == null) {
            synchronized (AnrStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new AnrStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    public AnrStatisticsManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cce39ea41254a8f138b07604b6cfa5e2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cce39ea41254a8f138b07604b6cfa5e2");
            return;
        }
        anrStatistics = new AnrStatistics();
    }

    //初始化start
    public void start(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3f3bdf01c657701e0b7bc8e3c8a0238d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3f3bdf01c657701e0b7bc8e3c8a0238d");
            return;
        }
        // isStarted turns true before the task is posted, so later calls do not post again.
        synchronized (this) {
            // A concurrent caller blocked on the lock sees true once it enters and returns, so
            // even racing calls post only one task.
            if (isStarted) return;
            isStarted = true;
        }
        LogUtil.d("AnrStatisticsManager start");
        ThreadManager.getInstance().post(new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void schedule() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7806bc146ce424a187c527ce5f87a937", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7806bc146ce424a187c527ce5f87a937");
                    return;
                }
                if (anrStatistics != null) {
                    // init must come before start; if init got a null context, start returns false
                    // and nothing is monitored.
                    anrStatistics.init(context);
                    anrStatistics.start();
                }
            }
        });

    }

    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7dca307b32d3678556db4737d06eee38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7dca307b32d3678556db4737d06eee38");
            return;
        }
        if (anrStatistics != null) anrStatistics.stop();
        // After release, getInstance builds a fresh manager with a new AnrStatistics, while a
        // caller still holding this instance can start it again because isStarted is reset.
        mInstance = null;
        isStarted = false;
    }
}
