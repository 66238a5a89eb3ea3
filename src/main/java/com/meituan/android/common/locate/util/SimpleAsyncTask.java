package com.meituan.android.common.locate.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread, then hands its result to onPostExecute, or the error
 * it threw or set with setTaskFailedState to onPostException, on the SDK's FakeMainThread; an
 * interrupted task hands on nothing. executeUrgently runs it at once on a thread of its own.
 */
public abstract class SimpleAsyncTask<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private volatile Throwable failure;
    private volatile boolean interrupted;

    public abstract T doInBackground(Void... params);

    public abstract void onPostExecute(T result);

    public abstract void onPostException(Throwable throwable);

    /** Marks the task failed: onPostException gets the throwable instead of onPostExecute. */
    public void setTaskFailedState(Throwable throwable) {
        failure = throwable;
    }

    /** Called from doInBackground: neither onPostExecute nor onPostException follows. */
    public void interruptAsyncTask() {
        interrupted = true;
    }

    public void execute() {
        EXECUTOR.execute(task());
    }

    public void executeUrgently() {
        new Thread(task(), "locate-urgent-task").start();
    }

    private Runnable task() {
        return new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = doInBackground();
                } catch (Throwable e) {
                    setTaskFailedState(e);
                }
                final T done = result;
                if (interrupted) {
                    return;
                }
                FakeMainThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            onPostException(failure);
                        } else {
                            onPostExecute(done);
                        }
                    }
                });
            }
        };
    }
}
