// Stand-in for the maker's chat SDK (not served): the SDK's task scheduler on java.util.concurrent. Numbered queues
// run their tasks one at a time in order; tasks without a queue share a small pool; UI tasks go to
// the main looper.
package com.sankuai.xm.threadpool.scheduler;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.xm.threadpool.ThreadPool;
import com.sankuai.xm.threadpool.ThreadPoolHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolScheduler implements ThreadPool {
    private final Map<Integer, ScheduledExecutorService> queues = new HashMap<>();
    private ScheduledExecutorService pool;
    private Handler uiHandler;

    public static final class Holder {
        public static final ThreadPoolScheduler INSTANCE = new ThreadPoolScheduler();
    }

    private synchronized ScheduledExecutorService queue(final int id) {
        ScheduledExecutorService executor = queues.get(id);
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, ThreadPoolHelper.getThreadName("queue-" + id));
                thread.setDaemon(true);
                return thread;
            });
            queues.put(id, executor);
        }
        return executor;
    }

    private synchronized ScheduledExecutorService pool() {
        if (pool == null) {
            pool = Executors.newScheduledThreadPool(4, r -> {
                Thread thread = new Thread(r, ThreadPoolHelper.getThreadName("pool"));
                thread.setDaemon(true);
                return thread;
            });
        }
        return pool;
    }

    private static Runnable safe(final Runnable runnable) {
        return () -> {
            try {
                runnable.run();
            } catch (Throwable t) {
                android.util.Log.e("ThreadPoolScheduler", "task failed", t);
            }
        };
    }

    public final void post(int queue, Runnable runnable) {
        queue(queue).execute(safe(runnable));
    }

    public final void post(Runnable runnable) {
        pool().execute(safe(runnable));
    }

    public final void postDelayed(Runnable runnable, long delay) {
        schedule(runnable, delay);
    }

    public final void execute(int queue, Runnable runnable) {
        post(queue, runnable);
    }

    public final void execute(Runnable runnable) {
        post(runnable);
    }

    public final void schedule(Runnable runnable, long delay) {
        pool().schedule(safe(runnable), Math.max(0L, delay), TimeUnit.MILLISECONDS);
    }

    public final void schedule(int queue, Runnable runnable, long delay) {
        queue(queue).schedule(safe(runnable), Math.max(0L, delay), TimeUnit.MILLISECONDS);
    }

    public final void runOnUiThread(Runnable runnable) {
        synchronized (this) {
            if (uiHandler == null) {
                uiHandler = new Handler(Looper.getMainLooper());
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    @Override
    public final void runOnIOThread(Runnable runnable) {
        post(runnable);
    }

    @Override
    public final void runOnIOThreadDelayed(Runnable runnable, long delay) {
        schedule(runnable, delay);
    }

    @Override
    public final void runOnQueueThread(int queue, Runnable runnable) {
        post(queue, runnable);
    }

    @Override
    public final void runOnPoolThread(int pool, int priority, Runnable runnable) {
        post(runnable);
    }
}
