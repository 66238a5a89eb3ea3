package com.meituan.android.mrn.component.map.utils;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 节流器：有任务时在主线程按间隔执行；宿主暂停时撤下，恢复时重新排上，释放后不再执行
 */
public final class Throttler {
    public static ChangeQuickRedirect quickRedirect;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable task;

    public boolean isStarted() {
        return task != null;
    }

    public void pause() {
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    public void release() {
        pause();
        task = null;
    }
}
