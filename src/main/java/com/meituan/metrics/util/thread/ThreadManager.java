package com.meituan.metrics.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The one background thread of the metrics module; tasks run on it in order.
 */
public final class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "metrics-task");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void post(Task task) {
        executor.execute(task);
    }
}
