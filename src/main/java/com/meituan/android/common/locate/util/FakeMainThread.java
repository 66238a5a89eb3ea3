package com.meituan.android.common.locate.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The locate SDK's own main thread: one looper thread on which location callbacks, server
 * answers and timed work run, away from the app's main thread.
 */
public final class FakeMainThread {

    private static volatile FakeMainThread sInstance;

    private final HandlerThread thread;
    private final Handler handler;

    private FakeMainThread() {
        thread = new HandlerThread("locate-fake-main");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static FakeMainThread getInstance() {
        if (sInstance == null) {
            synchronized (FakeMainThread.class) {
                if (sInstance == null) {
                    sInstance = new FakeMainThread();
                }
            }
        }
        return sInstance;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelay(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
