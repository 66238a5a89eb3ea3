/*
 * Gives each subclass a shared bounded thread pool as its default executor, on top of
 * BaseAsyncTask. Work the pool cannot accept goes to DiscardPolicy, whose handler calls the empty
 * discard method, so it is dropped with no error. A separate single-thread executor is also
 * exposed.
 */
package com.meituan.android.quickpass.manage.lib.asynctask;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步任务，默认在有界线程池中执行，线程池满时丢弃新任务。
 *
 * @param <Params>
 * @param <Progress>
 * @param <Result>
 */
public abstract class ModernAsyncTask<Params, Progress, Result> extends BaseAsyncTask<Params, Progress, Result> {
    public static ChangeQuickRedirect changeRedirect;

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable runnable) {
            // The atomic counter keeps names distinct (#1, #2, …) when threads are created
            // concurrently.
            return new Thread(runnable, "ModernAsyncTask #" + this.threadNumber.getAndIncrement());
        }
    };

    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(10);
    public Executor executor;

    public static final Executor threadPool;

    static {
        // With 5 core threads, a queue of 10 and at most 128 threads, the first 5 tasks start
        // threads, the next 10 wait, later ones add threads up to 128, and task 139 in flight is
        // dropped. workQueue and threadFactory must stay declared above this block, or they would
        // still be null here.
        threadPool = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, workQueue, threadFactory, new DiscardPolicy());
    }

    public final static Executor singleThreadExecutor = Executors.newSingleThreadExecutor();

    // 被拒绝的任务直接丢弃
    public static void discard(Runnable r) {
    }

    public static final class DiscardPolicy implements RejectedExecutionHandler {
        private DiscardPolicy() {
        }

        @Override
        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            ModernAsyncTask.discard(runnable);
        }
    }

    public ModernAsyncTask() {
        this(threadPool);
    }

    private ModernAsyncTask(Executor executor) {
        this.executor = executor;
    }
}
