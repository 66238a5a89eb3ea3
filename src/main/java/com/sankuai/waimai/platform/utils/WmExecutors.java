/*
 * Lazily creates two executors that are shared across the process: a single-thread scheduler and a
 * bounded thread pool. Both getters use double-checked locking on the class monitor, and the
 * fields are volatile, so concurrent first calls create just one instance each. The static
 * initializer fixes the pool size, queue, thread factory and rejection handler. The class is
 * initialized before either getter runs, so getExecutor can rely on those fields. Every method
 * checks PatchProxy first and returns a redirected result if one is installed.
 */
package com.sankuai.waimai.platform.utils;

import android.annotation.SuppressLint;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class WmExecutors {
    public static ChangeQuickRedirect patchRedirect;
    private static final int cpuCount;
    private static final int corePoolSize;
    private static final int maximumPoolSize;
    /**
     * The queue holds 128 tasks. ThreadPoolExecutor adds threads beyond the core count only when
     * this queue is full, and it rejects a task once both the queue and maximumPoolSize threads
     * are full.
     */
    private static final BlockingQueue<Runnable> workQueue;
    private static final ThreadFactory threadFactory;
    private static final RejectedExecutionHandler rejectionHandler;
    /**
     * volatile lets the unlocked null check see only a fully constructed executor.
     */
    private static volatile Executor executor;
    private static volatile ScheduledExecutorService scheduledExecutor;

    public static ScheduledExecutorService getScheduledExecutor() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, patchRedirect, true, "0531afb83f21bc523dadeb8c3dc1e42f", 4611686018427387904L)) {
            return (ScheduledExecutorService) PatchProxy.accessDispatch(objArr, null, patchRedirect, true, "0531afb83f21bc523dadeb8c3dc1e42f");
        }
        // The outer check skips the lock once the scheduler exists. The inner check stops a second
        // thread from creating another scheduler after it has waited for the lock.
        if (scheduledExecutor == null) {
            synchronized (WmExecutors.class) {
                if (scheduledExecutor == null) {
                    scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
                }
            }
        }
        return scheduledExecutor;
    }

    public static Executor getExecutor() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "b4079a3024efdffbde17b8524fe02fdc", 4611686018427387904L)) {
            return (Executor) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "b4079a3024efdffbde17b8524fe02fdc");
        }
        if (executor == null) {
            synchronized (WmExecutors.class) {
                if (executor == null) {
                    Executor created;
                    // The construction of the pool has its own patch hook, separate from the one
                    // on the getter.
                    if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "e8a7032c7d646d2efc6390c4f9e9dc74", 4611686018427387904L)) {
                        created = (Executor) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "e8a7032c7d646d2efc6390c4f9e9dc74");
                    } else {
                        ThreadPoolExecutor p;
                        // A resource flag chooses between a pool built by Jarvis under the name
                        // "takeout-WMExecutor" and a plain ThreadPoolExecutor with the same
                        // parameters. AppContextHolder.appContext must already be set before the
                        // first call.
                        if (AppContextHolder.appContext.getResources().getBoolean(R.bool.wm_is_mt_flavor)) {
                            p = Jarvis.newThreadPoolExecutor("takeout-WMExecutor", corePoolSize, maximumPoolSize, 30, TimeUnit.SECONDS, workQueue, threadFactory, rejectionHandler);
                            created = p;
                        } else {
                            p = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 30, TimeUnit.SECONDS, workQueue, threadFactory, rejectionHandler);
                            created = p;
                        }
                        // With a 30-second keep-alive, even the core threads exit when idle, so
                        // the pool can shrink to zero threads.
                        p.allowCoreThreadTimeOut(true);
                    }
                    // Publish only once the pool is fully configured
                    executor = created;
                }
            }
        }
        return executor;
    }

    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
        // For 8 CPUs, core = max(2, min(7, 4)) = 4 and max = 17. For 1 CPU, core = max(2, 0) = 2
        // and max = 3, so the maximum never falls below the core size.
        corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
        maximumPoolSize = (cpuCount * 2) + 1;
        workQueue = new LinkedBlockingQueue<>(128);
        threadFactory = new ThreadFactory() {
            public static ChangeQuickRedirect patchRedirect;
            private final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            @SuppressLint({"NewThread"})
            public final Thread newThread(Runnable runnable) {
                Object[] objArr = {runnable};
                if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "9258740959b2e44b4a92ac5cccde4936", 4611686018427387904L)) {
                    return (Thread) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "9258740959b2e44b4a92ac5cccde4936");
                }
                // One counter serves every thread this factory makes and is never reset, which
                // gives names such as "WMExecutor #1" and "WMExecutor #2".
                return new Thread(runnable, "WMExecutor #" + this.threadNumber.getAndIncrement());
            }
        };
        rejectionHandler = new RejectedExecutionHandler() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                Object[] objArr = {runnable, threadPoolExecutor};
                if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "df2f8997cb13ab01d503b718b4621efe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "df2f8997cb13ab01d503b718b4621efe");
                    return;
                }
                // A rejected task is neither run nor retried. It is only logged as a
                // RejectedExecutionException, so execute returns normally and the task is dropped.
                LogUtils2.logThrowable(new RejectedExecutionException("Task " + runnable.toString() + " rejected from " + threadPoolExecutor.toString()));
            }
        };
    }
}
