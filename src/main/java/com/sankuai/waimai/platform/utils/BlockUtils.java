package com.sankuai.waimai.platform.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a page's work: on the main thread (post, postDelayed, runOnUiThread) or in the background
 * with its result on the main thread (execute, runTask). Work is kept under the page's tag until
 * it has run, so that release(tag) drops what a closed page still had waiting.
 */
public final class BlockUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, List<Runnable>> PENDING = new HashMap<>();

    /** Background work: doInBackground (or execute, or report) off the main thread, then onResult on it. */
    public abstract static class TaskCallback<T> {
        public T doInBackground() {
            execute();
            return null;
        }

        public void execute() {
            report();
        }

        public void report() {
        }

        public void onResult(T result) {
        }

        public void onInitComplete() {
        }
    }

    /** Background work: doInBackground off the main thread, then onPostExecute with its result on it. */
    public abstract static class Task<T> {
        public abstract T doInBackground();

        public void onPostExecute(T result) {
        }
    }

    private BlockUtils() {
    }

    private static void keep(String tag, Runnable work) {
        if (tag == null) {
            return;
        }
        synchronized (PENDING) {
            List<Runnable> list = PENDING.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                PENDING.put(tag, list);
            }
            list.add(work);
        }
    }

    /** Whether the work is still wanted (not released); it is forgotten as it runs. */
    private static boolean take(String tag, Runnable work) {
        if (tag == null) {
            return true;
        }
        synchronized (PENDING) {
            List<Runnable> list = PENDING.get(tag);
            return list != null && list.remove(work);
        }
    }

    /** Drops the work still waiting under the tag. */
    public static void release(String tag) {
        List<Runnable> list;
        synchronized (PENDING) {
            list = PENDING.remove(tag);
        }
        if (list != null) {
            for (Runnable work : list) {
                MAIN.removeCallbacks(work);
            }
        }
    }

    // ---- main thread

    public static void postDelayed(final Runnable action, long delayMillis, final String tag) {
        Runnable work = new Runnable() {
            @Override
            public void run() {
                if (take(tag, this)) {
                    action.run();
                }
            }
        };
        keep(tag, work);
        MAIN.postDelayed(work, delayMillis);
    }

    public static void post(Runnable action, String tag) {
        postDelayed(action, 0, tag);
    }

    /** Runs the callback's work and hands its result on, later on the main thread. */
    public static <T> void post(final TaskCallback<T> callback, String tag) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(callback.doInBackground());
            }
        }, tag);
    }

    public static void runOnUiThread(Runnable action, String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            post(action, tag);
        }
    }

    // ---- background

    private static <T> void background(final java.util.concurrent.Callable<T> work, final ResultHandler<T> onResult, final String tag) {
        final Runnable[] holder = new Runnable[1];
        holder[0] = new Runnable() {
            @Override
            public void run() {
                final T result;
                try {
                    result = work.call();
                } catch (Exception e) {
                    Log.e("BlockUtils", "background work failed", e);
                    take(tag, holder[0]);
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (take(tag, holder[0]) && onResult != null) {
                            onResult.handle(result);
                        }
                    }
                });
            }
        };
        keep(tag, holder[0]);
        WmExecutors.getExecutor().execute(holder[0]);
    }

    private interface ResultHandler<T> {
        void handle(T result);
    }

    public static void execute(final Runnable action, String tag) {
        background(new java.util.concurrent.Callable<Object>() {
            @Override
            public Object call() {
                action.run();
                return null;
            }
        }, null, tag);
    }

    public static <T> void runTask(final TaskCallback<T> callback, String tag) {
        background(new java.util.concurrent.Callable<T>() {
            @Override
            public T call() {
                return callback.doInBackground();
            }
        }, new ResultHandler<T>() {
            @Override
            public void handle(T result) {
                callback.onResult(result);
            }
        }, tag);
    }

    /** Runs the callback's onInitComplete once start-up is done (in the background, after what is queued). */
    public static <T> void runWhenReady(final TaskCallback<T> callback, String tag) {
        execute(new Runnable() {
            @Override
            public void run() {
                callback.onInitComplete();
            }
        }, tag);
    }

    public static void execute(TaskCallback<?> callback, String tag) {
        runTask(callback, tag);
    }

    public static <T> void runTask(final Task<T> task, String tag) {
        background(new java.util.concurrent.Callable<T>() {
            @Override
            public T call() {
                return task.doInBackground();
            }
        }, new ResultHandler<T>() {
            @Override
            public void handle(T result) {
                task.onPostExecute(result);
            }
        }, tag);
    }

    public static <T> void executeTask(Task<T> task, String tag) {
        runTask(task, tag);
    }

    /** Marks a step of start-up in the log. */
    public static void trace(String step) {
        Log.d("BlockUtils", "trace " + step);
    }
}
