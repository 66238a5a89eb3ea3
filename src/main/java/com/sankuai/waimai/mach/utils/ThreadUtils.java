/*
 * Runs an AsyncCallable off the main thread and hands its result back on the main thread, while
 * keeping per-tag registries of work in flight. execute first gets onto the main thread: it runs
 * its task inline if already there, and otherwise posts a CleanupRunnable through mainHandler. The
 * task starts a ResultTask on MachExecutors.RENDER_EXECUTOR. The ResultTask registers itself in
 * listenersByTag in onPreExecute, computes call() in doInBackground, and in onPostExecute
 * unregisters and passes the result to accept. Both maps are changed only inside static
 * synchronized methods, so they share the class lock.
 */
package com.sankuai.waimai.mach.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.common.MachExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ThreadUtils {
    /**
     * Appends the runnable to its tag's list, creating that list on the first add. HashMap accepts
     * a null key, so untagged runnables share one list. The same runnable added twice is stored
     * twice.
     */
    private static synchronized void addPendingRunnableLocked(@NonNull Runnable runnable, @Nullable String str) {
        Object[] objArr = {runnable, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "19b0cc99e4da3f2ce62ccbc5c40bbb34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "19b0cc99e4da3f2ce62ccbc5c40bbb34");
            return;
        }
        List list = runnablesByTag.get(str);
        if (list == null) {
            list = new ArrayList();
            runnablesByTag.put(str, list);
        }
        list.add(runnable);
    }

    /**
     * Removes one occurrence of the runnable from its tag's list; an unknown tag or a runnable not
     * in the list changes nothing. Example: a runnable added twice under "a" and removed once is
     * still listed once.
     */
    private static synchronized void removePendingRunnableLocked(@NonNull Runnable runnable, @Nullable String str) {
        Object[] objArr = {runnable, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "73823e6e3ecce7027dd5099ab47e6e35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "73823e6e3ecce7027dd5099ab47e6e35");
            return;
        }
        List list = runnablesByTag.get(str);
        if (list != null) {
            list.remove(runnable);
        }
    }

    /**
     * Unsynchronized entry point called by CleanupRunnable; the lock is taken inside
     * removePendingRunnableLocked.
     */
    public static void removePendingRunnable(Runnable runnable, String str) {
        removePendingRunnableLocked(runnable, str);
    }

    /**
     * Used by runSafely and by the main-thread branch of execute, so a failing runnable does not
     * propagate to the caller.
     */
    private static void runGuarded(@NonNull Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "26ac1eddff3624268ab8e0eeb6a7b891", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "26ac1eddff3624268ab8e0eeb6a7b891");
            return;
        }
        try {
            runnable.run();
        } catch (Throwable th) {
            // failures of the runnable are ignored
        }
    }

    public static void runSafely(Runnable runnable) {
        runGuarded(runnable);
    }

    /**
     * Receives Throwables caught in ResultTask.onPostExecute and Exceptions caught while the task
     * is created and started in execute.
     */
    public static void handleError(Throwable th) {
    }

    /**
     * Patch slot read by the static methods here: when PatchProxy.isSupport accepts it,
     * accessDispatch takes the call and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Declares no methods; ResultTask implements it so it can be stored in listenersByTag.
     */
    public interface Listener {
    }

    @NonNull
    private static final HashMap<String, List<Listener>> listenersByTag = new HashMap<>();

    @NonNull
    private static final HashMap<String, List<Runnable>> runnablesByTag = new HashMap<>();

    @NonNull
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * call() runs on the background executor and produces the value; accept(T) then receives that
     * value on the main thread in onPostExecute.
     */
    public static abstract class AsyncCallable<T> {
        public abstract void accept(T t);

        public abstract T call();
    }

    public static abstract class TaskCallback {
    }

    /**
     * One AsyncTask per execute call, carrying the callable and tag. It is both the background job
     * and the listener registered under that tag.
     */
    public static final class ResultTask<T> extends AsyncTask<Void, Void, T> implements Listener {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Nullable
        private AsyncCallable<T> callable;
        @Nullable
        private TaskCallback placeholder;
        @Nullable
        private String tag;

        /**
         * Private, so only code inside ThreadUtils creates it; placeholder starts null.
         */
        private ResultTask(@NonNull AsyncCallable<T> asyncCallable, @Nullable String str) {
            Object[] objArr = {asyncCallable, str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f556e38e5983c5c5b4508266c9bf617", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f556e38e5983c5c5b4508266c9bf617");
                return;
            }
            this.callable = asyncCallable;
            this.placeholder = null;
            this.tag = str;
        }

        @Override
        public final void onPreExecute() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13cf7172c8030c385df593a49c248a58", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13cf7172c8030c385df593a49c248a58");
                return;
            }
            // Runs on the thread that calls executeOnExecutor, before the background work starts,
            // so the task is registered under its tag for as long as it is in flight.
            addListener(this, this.tag);
        }

        @Override
        public final void onPostExecute(T t) {
            Object[] objArr = {t};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "318e0ded4849262b2e71d3b2d420601e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "318e0ded4849262b2e71d3b2d420601e");
                return;
            }
            // Unregisters before delivering the result, so the entry is gone even if accept
            // throws.
            removeListener(this, this.tag);
            AsyncCallable<T> asyncCallable = this.callable;
            if (asyncCallable != null) {
                // Throwables from the callback go to handleError instead of escaping onto the main
                // thread's looper.
                try {
                    asyncCallable.accept(t);
                } catch (Throwable th) {
                    ThreadUtils.handleError(th);
                }
            } else if (this.placeholder != null) {
                return;
            }
        }

        @Override
        public final T doInBackground(Void... voidArr) {
            Object[] objArr = {voidArr};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b593a6e280445c20ddc8205c50544a18", 4611686018427387904L)) {
                return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b593a6e280445c20ddc8205c50544a18");
            }
            AsyncCallable<T> asyncCallable = this.callable;
            if (asyncCallable != null) {
                // Runs on a MachExecutors.RENDER_EXECUTOR thread, and the returned value is handed
                // to onPostExecute; with no callable the result is null.
                return asyncCallable.call();
            }
            return null;
        }
    }

    private static synchronized void addListenerLocked(@NonNull Listener listener, @Nullable String str) {
        Object[] objArr = {listener, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9fc0db0e3bbe0f1373a4bacece58ee04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9fc0db0e3bbe0f1373a4bacece58ee04");
            return;
        }
        List list = listenersByTag.get(str);
        if (list == null) {
            list = new ArrayList();
            listenersByTag.put(str, list);
        }
        list.add(listener);
    }

    public static void addListener(Listener listener, String str) {
        addListenerLocked(listener, str);
    }

    private static synchronized void removeListenerLocked(@NonNull Listener listener, @Nullable String str) {
        Object[] objArr = {listener, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "381c1d5f4c28e246fc19be044114255a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "381c1d5f4c28e246fc19be044114255a");
            return;
        }
        List list = listenersByTag.get(str);
        if (list != null) {
            list.remove(listener);
        }
    }

    public static void removeListener(Listener listener, String str) {
        removeListenerLocked(listener, str);
    }

    /**
     * Schedules asyncCallable; tag, which may be null, groups its pending-runnable and listener
     * entries. The call returns without waiting for call(), and the result arrives later through
     * accept on the main thread.
     */
    public static <T> void execute(@NonNull AsyncCallable<T> asyncCallable, @Nullable String str) {
        Object[] objArr = {asyncCallable, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dcc4ed7a65e965993db876eac4f2c6a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dcc4ed7a65e965993db876eac4f2c6a2");
            return;
        }
        final AsyncCallable<T> callable = asyncCallable;
        final String tag = str;
        // Creates and starts the ResultTask. AsyncTask requires executeOnExecutor to be called
        // from the main thread, which is why the code below routes this runnable there first.
        Runnable task = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db3f244a88799578ef763bd7789f4793", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db3f244a88799578ef763bd7789f4793");
                    return;
                }
                try {
                    ResultTask resultTask = new ResultTask(callable, tag);
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = ResultTask.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, resultTask, changeQuickRedirect3, false, "0bdc13577ee8be49d59bc77a9b9eed50", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, resultTask, changeQuickRedirect3, false, "0bdc13577ee8be49d59bc77a9b9eed50");
                        return;
                    }
                    // onPreExecute runs inside this call before the job is queued on
                    // MachExecutors.RENDER_EXECUTOR, and doInBackground then runs on that
                    // executor.
                    resultTask.executeOnExecutor(MachExecutors.RENDER_EXECUTOR, new Void[0]);
                } catch (Exception e) {
                    handleError(e);
                }
            }
        };
        Object[] objArr2 = {task, str};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "242f79e44eedee8094df0497ea17b55c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "242f79e44eedee8094df0497ea17b55c");
            return;
        }
        Object[] objArr3 = {task, (byte) 0, str};
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "d0866933f1b201e88d9952b88c6abf55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "d0866933f1b201e88d9952b88c6abf55");
            return;
        }
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
        // already on the main thread: run directly
        if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect5, true, "e0307cb1d872b247b688d1baeac526ee", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect5, true, "e0307cb1d872b247b688d1baeac526ee")).booleanValue()
                : Looper.myLooper() == Looper.getMainLooper()) {
            // Inline path: the ResultTask is started before execute returns, and no entry is added
            // to runnablesByTag.
            runGuarded(task);
            return;
        }
        Object[] objArr5 = {task, (byte) 0, str};
        ChangeQuickRedirect changeQuickRedirect6 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr5, null, changeQuickRedirect6, true, "5eba7874a421afbe8a42d36586d7dfd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr5, null, changeQuickRedirect6, true, "5eba7874a421afbe8a42d36586d7dfd4");
            return;
        }
        // otherwise post it to the main thread and track it until it has run
        CleanupRunnable cleanupRunnable = new CleanupRunnable(task, str);
        // Registered before posting, so the entry exists before the main thread can run the
        // wrapper and remove it. In the other order, a fast run could remove nothing and leave a
        // stale entry behind.
        addPendingRunnableLocked(cleanupRunnable, str);
        // The CleanupRunnable runs the task on the main thread and then removes itself from
        // runnablesByTag.
        mainHandler.post(cleanupRunnable);
    }
}
