package com.sankuai.waimai.store.util;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.shangou.stone.util.log.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs store work off the main thread and hands results back on it. Each task carries a tag;
 * cancel(tag) stops the tasks of that tag that have not finished and drops their results.
 */
public final class AsyncTaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, List<Future<?>>> futures = new HashMap<>();
    private static final Map<String, List<Runnable>> posted = new HashMap<>();

    /**
     * Work in the background, then onDone on the main thread. The background hook goes by
     * two names: runInBackground, doInBackground.
     */
    public abstract static class AsyncCallback {
        public void runInBackground() {
            doInBackground();
        }

        public void doInBackground() {
        }

        public void onDone() {
        }
    }

    /**
     * A result computed in the background (compute, or doInBackground) and handed to onResult
     * (or onPostExecute) on the main thread.
     */
    public abstract static class AsyncComputation<T> {
        public T compute() {
            return doInBackground();
        }

        public T doInBackground() {
            return null;
        }

        public void onResult(T result) {
            onPostExecute(result);
        }

        public void onPostExecute(T result) {
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static synchronized <T> void add(Map<String, List<T>> map, String tag, T item) {
        List<T> list = map.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            map.put(tag, list);
        }
        list.add(item);
    }

    private static synchronized boolean isCancelled(String tag, Future<?> future) {
        List<Future<?>> list = futures.get(tag);
        return future != null && (list == null || !list.contains(future));
    }

    private static synchronized void done(String tag, Future<?> future) {
        List<Future<?>> list = futures.get(tag);
        if (list != null) {
            list.remove(future);
        }
    }

    public static void execute(final Runnable runnable, final String tag) {
        final Future<?>[] self = new Future<?>[1];
        synchronized (AsyncTaskRunner.class) {
            self[0] = EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } finally {
                        done(tag, self[0]);
                    }
                }
            });
            add(futures, tag, self[0]);
        }
    }

    public static void runInBackground(Runnable runnable, String tag) {
        execute(runnable, tag);
    }

    public static void execute(final AsyncCallback callback, final String tag) {
        final Future<?>[] self = new Future<?>[1];
        synchronized (AsyncTaskRunner.class) {
            self[0] = EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        callback.runInBackground();
                    } catch (RuntimeException e) {
                        LogUtil2.logException(e);
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isCancelled(tag, self[0])) {
                                done(tag, self[0]);
                                callback.onDone();
                            }
                        }
                    }, tag);
                }
            });
            add(futures, tag, self[0]);
        }
    }

    public static void runWithCallback(AsyncCallback callback, String tag) {
        execute(callback, tag);
    }

    public static <T> void execute(final AsyncComputation<T> computation, final String tag) {
        final Future<?>[] self = new Future<?>[1];
        synchronized (AsyncTaskRunner.class) {
            self[0] = EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    T result = null;
                    try {
                        result = computation.compute();
                    } catch (RuntimeException e) {
                        LogUtil2.logException(e);
                    }
                    final T value = result;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isCancelled(tag, self[0])) {
                                done(tag, self[0]);
                                computation.onResult(value);
                            }
                        }
                    }, tag);
                }
            });
            add(futures, tag, self[0]);
        }
    }

    public static void post(Runnable runnable, String tag) {
        postDelayed(runnable, 0, tag);
    }

    public static void postDelayed(final Runnable runnable, int delayMillis, final String tag) {
        add(posted, tag, runnable);
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (AsyncTaskRunner.class) {
                    List<Runnable> list = posted.get(tag);
                    if (list == null || !list.remove(runnable)) {
                        return;
                    }
                }
                runnable.run();
            }
        }, delayMillis);
    }

    /**
     * Runs the task on the main thread after the current one, tagged by its page (context).
     */
    public static void runAsync(Runnable runnable, Object page) {
        post(runnable, String.valueOf(page));
    }

    public static void runOnUiThread(Runnable runnable, String tag) {
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable, tag);
        }
    }

    public static synchronized void cancel(String tag) {
        List<Future<?>> list = futures.remove(tag);
        if (list != null) {
            for (Future<?> future : list) {
                future.cancel(true);
            }
        }
        posted.remove(tag);
    }
}
