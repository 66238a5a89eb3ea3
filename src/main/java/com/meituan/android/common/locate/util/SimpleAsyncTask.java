package com.meituan.android.common.locate.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread, then hands its result to onPostExecute, or the error
 * it threw or set with setTaskFailedState to onPostException, on the SDK's FakeMainThread.
 */
public abstract class SimpleAsyncTask<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private volatile Throwable failure;

    public abstract T doInBackground(Void... params);

    public abstract void onPostExecute(T result);

    public abstract void onPostException(Throwable throwable);

    /** Marks the task failed: onPostException gets the throwable instead of onPostExecute. */
    public void setTaskFailedState(Throwable throwable) {
        failure = throwable;
    }

    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = doInBackground();
                } catch (Throwable e) {
                    setTaskFailedState(e);
                }
                final T done = result;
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
        });
    }
}
