package com.dianping.starman.dispatcher;

import com.dianping.starman.DownloadTask;
import com.dianping.starman.StarmanManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 分发下载结果：下载完成的任务交给 taskRunner，在其线程上回调各自的 DownloadCallback
 */
public final class Dispatcher {

    public final ThreadPoolExecutor taskRunner;

    public Dispatcher() {
        taskRunner = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        taskRunner.allowCoreThreadTimeOut(true);
    }

    /**
     * 取消任务：从所在的下载单元中撤下，未回调的不再回调成功或失败
     */
    public void cancel(DownloadTask task) {
        StarmanManager.getInstance().scheduler.cancelTask(task);
    }
}
