package com.dianping.starman;

import com.dianping.starman.listener.DownloadCallback;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 一个下载任务：把 url 下到 dir 目录。enqueue 交给调度器异步下载并回调，execute 在当前线程下载；
 * 完成后 statusCode 为 HTTP 状态码（出错为 -1），filePath 为下载好的文件。
 * 同一 url 的任务共用一个下载单元（{@link DownloadCell}），只下载一次。
 */
public final class DownloadTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect quickRedirect;

    public enum TaskStatus {
        NONE, READY, RUNNING, FINISHED
    }

    public enum StreamType {
        BIGFILE_STREAM, PICTURE_STREAM
    }

    public final String url;
    public final String dir;
    public final String key;
    public final String name;
    public final StreamType streamType;
    public final int priority;
    public final boolean overwriteEnabled;
    public final boolean cancelAll;
    public final long progressInterval;
    public volatile TaskStatus status = TaskStatus.NONE;
    public long startTime;
    public volatile int statusCode;
    public volatile String filePath;
    public volatile boolean canceled;
    DownloadCallback callback;

    DownloadTask(Builder builder) {
        url = builder.url;
        dir = builder.dir;
        key = url;
        name = url.substring(url.lastIndexOf('/') + 1);
        streamType = builder.streamType;
        priority = builder.priority;
        overwriteEnabled = builder.overwriteEnabled;
        cancelAll = builder.cancelAll;
        progressInterval = builder.progressInterval;
    }

    public boolean isRunning() {
        return status == TaskStatus.RUNNING;
    }

    /**
     * 交给调度器下载，结果回调给 callback
     */
    public void enqueue(DownloadCallback callback) {
        this.callback = callback;
        StarmanManager.getInstance().scheduler.addTask(this);
    }

    /**
     * 在当前线程下载，返回时 statusCode、filePath 已有结果
     */
    public void execute() {
        startTime = System.currentTimeMillis();
        new DownloadCell(this).download(this);
    }

    /**
     * 在分发线程上把结果回调出去
     */
    @Override
    public void run() {
        DownloadCallback cb = callback;
        if (cb == null) {
            return;
        }
        if (canceled) {
            cb.onCancel(this);
        } else if (statusCode / 100 == 2 && filePath != null) {
            cb.onSuccess(this);
        } else {
            cb.onFailure(this);
        }
    }

    public static final class Builder {
        final String url;
        final String dir;
        public StreamType streamType = StreamType.BIGFILE_STREAM;
        public int priority;
        public boolean resumeEnabled = true;
        public boolean overwriteEnabled;
        public boolean md5CheckEnabled;
        public boolean debugEnabled;
        public boolean wifiOnly;
        public boolean cancelAll;
        public long progressInterval;

        public Builder(String url, String dir) {
            this.url = url;
            this.dir = dir;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
