/*
 * Provides a shared, bounded thread pool for render work and a serial executor that feeds tasks
 * through that pool one at a time. The pool is sized from the CPU count. SerialExecutor keeps a
 * FIFO queue and hands the next task to the pool only after the previous one finishes. Its tasks
 * therefore never overlap, even though they may run on different pool threads.
 */
package com.sankuai.waimai.mach.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class MachExecutors {

    private static final int CORE_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is 1 on a single-CPU device; otherwise it is CPU count minus one, clamped to the
     * range 2 to 4. Two CPUs give max(2, min(1, 4)) = 2, and eight CPUs give min(7, 4) = 4.
     */
    private static final int CORE_POOL_SIZE = CORE_COUNT == 1 ? CORE_COUNT : Math.max(2, Math.min(CORE_COUNT - 1, 4));
    /**
     * Eight CPUs give a maximum of 17 threads. ThreadPoolExecutor creates threads beyond the core
     * size only once the work queue is full.
     */
    private static final int MAX_POOL_SIZE = CORE_COUNT * 2 + 1;
    /**
     * Holds 128 tasks. When it is full and the pool is at maximum size, execute throws
     * RejectedExecutionException under the default abort policy.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue(128);
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {

        public static ChangeQuickRedirect patchRedirect;
        // Starts at 1, so threads are numbered #1, #2 and so on in creation order. getAndIncrement
        // keeps the numbers unique even when threads are created concurrently.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override // java.util.concurrent.ThreadFactory
        public final Thread newThread(Runnable r) {
            Object[] objArr = {r};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5be16520b19e3f3110aba48b57e5da83", 4611686018427387904L) ? (Thread) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5be16520b19e3f3110aba48b57e5da83") : new Thread(r, "MachRenderExecutor #" + this.threadNumber.getAndIncrement());
        }
    };
    /**
     * Idle threads above the core size are reclaimed after 30 seconds.
     */
    public static final Executor RENDER_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 30, TimeUnit.SECONDS, workQueue, THREAD_FACTORY);
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Runs queued tasks one after another on the render executor.
     */
    public static final class SerialExecutor implements Executor {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The task currently handed to the pool, or null when the chain is idle. execute reads it
         * to decide whether to start the chain.
         */
        public Runnable activeTask;
        public ArrayDeque<Runnable> tasks;

        private SerialExecutor() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f9a0eba55dfd0994b2219bc846124ca", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f9a0eba55dfd0994b2219bc846124ca");
            } else {
                this.tasks = new ArrayDeque<>();
            }
        }

        @Override // java.util.concurrent.Executor
        public final synchronized void execute(final Runnable task) {
            Object[] objArr = {task};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "764b6322cc887ff659cef9d4cbaf3913", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "764b6322cc887ff659cef9d4cbaf3913");
                return;
            }
            this.tasks.offer(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b98392e1cd3d9c9d714286fb496a70b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b98392e1cd3d9c9d714286fb496a70b");
                        return;
                    }
                    try {
                        task.run();
                    } finally {
                        // Runs even when the task throws, so one failing task does not stall the
                        // tasks queued behind it.
                        SerialExecutor.this.scheduleNext();
                    }
                }
            });
            if (this.activeTask == null) {
                scheduleNext();
            }
        }

        /**
         * Synchronized together with execute, so polling and the activeTask check cannot
         * interleave. Polling an empty queue sets activeTask to null, which lets the next execute
         * restart the chain.
         */
        public synchronized void scheduleNext() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f532096696dc322261088b0db856fdc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f532096696dc322261088b0db856fdc");
                return;
            }
            this.activeTask = this.tasks.poll();
            if (this.activeTask != null) {
                try {
                    MachExecutors.RENDER_EXECUTOR.execute(this.activeTask);
                } catch (RejectedExecutionException e) {
                    // Clearing activeTask lets a later execute restart the chain. The polled task
                    // is not re-queued, and the exception propagates to execute or to the
                    // finishing task's finally block.
                    this.activeTask = null;
                    throw e;
                }
            }
        }
    }
}
