package com.meituan.android.quickpass.manage.lib.asynctask;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.FutureTask;

/**
 * 异步任务基类：doInBackground 在执行器中运行，结果回到主线程交给 onPostExecute。
 *
 * @param <Params>
 * @param <Progress>
 * @param <Result>
 */
public abstract class BaseAsyncTask<Params, Progress, Result> {
    public static ChangeQuickRedirect changeRedirect;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    public volatile Status status = Status.PENDING;
    public final WorkerRunnable<Params, Result> worker;
    public final FutureTask<Result> future;

    public static abstract class WorkerRunnable<Params, Result> implements Callable<Result> {
        public Params[] params;
    }

    public BaseAsyncTask() {
        worker = new WorkerRunnable<Params, Result>() {
            @Override
            public Result call() {
                return doInBackground(params);
            }
        };
        future = new FutureTask<Result>(worker) {
            @Override
            protected void done() {
                Result result = null;
                try {
                    result = get();
                } catch (CancellationException e) {
                    status = Status.FINISHED;
                    return;
                } catch (Exception e) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", e);
                }
                final Result posted = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(posted);
                        status = Status.FINISHED;
                    }
                });
            }
        };
    }

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }
}
