package com.dianping.starman.listener;

import com.dianping.starman.DownloadTask;

/**
 * 下载任务的回调，在分发线程上调用
 */
public interface DownloadCallback {

    void onStart(DownloadTask task);

    void onProgress(DownloadTask task, long current, long total);

    void onSuccess(DownloadTask task);

    void onFailure(DownloadTask task);

    void onCancel(DownloadTask task);
}
