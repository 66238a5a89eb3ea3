package com.dianping.imagemanager.image.loader;

import android.os.Bundle;
import android.os.Message;

import com.dianping.imagemanager.image.loader.decode.ImageDecoder;
import com.dianping.imagemanager.utils.DebugLog;
import com.dianping.imagemanager.utils.StatReporter;
import com.dianping.imagemanager.utils.downloadphoto.BaseImageRequest;
import com.dianping.imagemanager.utils.downloadphoto.DownloadedPhoto;
import com.dianping.imagemanager.utils.downloadphoto.ImageRequest;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片加载器基类：同步加载 {@link #load}，异步任务在自己的线程池里执行，结果发给各请求的 Handler
 */
public abstract class BaseImageLoader {

    public static final ImageDecoder imageDecoder = new ImageDecoder();

    private final ThreadPoolExecutor executor;

    protected BaseImageLoader(int corePoolSize, int maximumPoolSize) {
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public abstract LoadTask newTask();

    public abstract DownloadedPhoto load(BaseImageRequest request);

    public abstract void start(LoadTask task);

    public abstract void cancel(LoadTask task);

    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * 把请求的结果（3 成功、4 失败）发给请求方
     */
    public final void sendResult(int what, LoadRequest request) {
        sendProgress(what, null, request);
    }

    public final void sendProgress(int what, Bundle data, LoadRequest request) {
        if (request.target == null) {
            return;
        }
        Message message = Message.obtain(request.target, what, request);
        message.setData(data);
        message.sendToTarget();
    }

    /**
     * 按请求变形处理解码好的图片；不需要变形的请求原样返回
     */
    public DownloadedPhoto transformPhoto(ImageRequest request, DownloadedPhoto photo) {
        return photo;
    }

    public static void reportMonitor(String command, int code, int requestBytes, int responseBytes, int time) {
        StatReporter.report(command, code, requestBytes, responseBytes, time);
    }

    public static void reportError(int errorCode, String url) {
        DebugLog.warn(BaseImageLoader.class, "load failed, code = " + errorCode + ", url = " + url);
        StatReporter.report("imageloader.error", errorCode, 0, 0, 0, url);
    }
}
