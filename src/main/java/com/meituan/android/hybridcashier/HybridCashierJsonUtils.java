package com.meituan.android.hybridcashier;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

/** Runs a task once the main thread has nothing else to do, so that start-up work comes first. */
public final class HybridCashierJsonUtils {

    public interface TaskCallback {
        void onComplete();
    }

    private HybridCashierJsonUtils() {
    }

    public static void execute(final TaskCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        callback.onComplete();
                        return false;
                    }
                });
            }
        });
    }
}
