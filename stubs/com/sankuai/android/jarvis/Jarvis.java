// Stand-in for the Jarvis thread-pool library: named pools on java.util.concurrent, threads named after the pool.
package com.sankuai.android.jarvis;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class Jarvis {
    private static volatile ExecutorService shared;

    private Jarvis() {
    }

    static ThreadFactory named(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    /** The shared pool for short background jobs. */
    public static ExecutorService getExecutor() {
        if (shared == null) {
            synchronized (Jarvis.class) {
                if (shared == null) {
                    shared = Executors.newCachedThreadPool(named("Jarvis-shared"));
                }
            }
        }
        return shared;
    }

    public static ExecutorService newCachedThreadPool(String name) {
        return Executors.newCachedThreadPool(named(name));
    }

    public static ScheduledExecutorService newScheduledThreadPool(String name, int coreSize) {
        return Executors.newScheduledThreadPool(coreSize, named(name));
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int coreSize, int maxSize, long keepAlive, TimeUnit unit,
                                                           BlockingQueue<Runnable> queue, ThreadFactory factory) {
        return new ThreadPoolExecutor(coreSize, maxSize, keepAlive, unit, queue, factory != null ? factory : named(name));
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int coreSize, int maxSize, long keepAlive, TimeUnit unit,
                                                           BlockingQueue<Runnable> queue, ThreadFactory factory, RejectedExecutionHandler handler) {
        return new ThreadPoolExecutor(coreSize, maxSize, keepAlive, unit, queue, factory != null ? factory : named(name), handler);
    }
}
