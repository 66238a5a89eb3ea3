/*
 * Holds a Timer and a FlushTask that, when run, reports two stats through StatReporter: the cached
 * GL maximum texture size and whether external storage is mounted. The constructor only clears
 * task; scheduling is left to code that sets timer.
 */
package com.dianping.imagemanager.utils;

import com.dianping.imagemanager.base.ImageManager;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用于统计类任务的定时器
 */
public final class StatsTimer {
    public static ChangeQuickRedirect redirect;
    /**
     * 底层的定时器
     */
    public Timer timer;
    /**
     * 任务
     */
    public TimerTask task;

    public StatsTimer() {
        task = null;
    }

    /**
     * 刷写指标的定时任务
     */
    public final class FlushTask extends TimerTask {
        @Override
        public final void run() {
            flush();
        }
    }

    /**
     * 刷写指标
     */
    private void flush() {
        uploadGlTextureSize();
        uploadStorageState();
    }

    /**
     * 上报GL最大纹理大小
     */
    private void uploadGlTextureSize() {
        // Sent only after a successful EGL query, so the fallback size is never reported; the
        // query time goes in the last argument.
        if (GlTextureSize.maxTextureSize > 0 && GlTextureSize.queried) {
            StatReporter.report("maxtexturesize", GlTextureSize.maxTextureSize, 0, 0, (int) GlTextureSize.queryDurationMs);
        }
    }

    /**
     * 上报外置存储状态
     */
    private void uploadStorageState() {
        // Mounted storage is reported as 200 and unmounted storage as -1.
        StatReporter.report("externalstorageavailable", ImageManager.getInstance().externalStorageMounted ? 200 : -1, 0, 0, 0);
    }
}
