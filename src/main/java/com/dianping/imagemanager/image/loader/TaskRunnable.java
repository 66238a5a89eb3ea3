package com.dianping.imagemanager.image.loader;

import android.os.SystemClock;

/**
 * 在加载线程池里执行的一步，记下创建时间以统计排队耗时
 */
public abstract class TaskRunnable<R, T extends LoadTask<R>> implements Runnable {
    protected final T task;
    protected final long createTime;

    public TaskRunnable(T task) {
        this.task = task;
        this.createTime = SystemClock.elapsedRealtime();
    }
}
