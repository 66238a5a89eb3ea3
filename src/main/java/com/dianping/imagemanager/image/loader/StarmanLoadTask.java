package com.dianping.imagemanager.image.loader;

import android.graphics.Bitmap;

import com.dianping.imagemanager.image.cache.CacheType;
import com.dianping.imagemanager.utils.downloadphoto.ImageRequest;
import com.dianping.starman.DownloadTask;

import java.util.LinkedList;

/**
 * {@link StarmanImageLoader} 的加载任务：缓存与解码参数、当前的 Starman 下载及备用地址
 */
public final class StarmanLoadTask extends LoadTask<ImageRequest> {
    public volatile LoadState state;
    public DownloadTask downloadTask;
    public boolean monitorEnabled;
    public boolean cacheEnabled;
    public CacheType cacheType;
    public boolean resourceEnabled;
    public int decodeType;
    public int width;
    public int height;
    public Bitmap.Config decodeConfig;
    public boolean previewMode;
    // 下载开始时记为负的开始时间，结束时加上当前时间即为耗时
    public long costTime;
    public final LinkedList<String> backupUrls = new LinkedList<>();
    public boolean usingBackup;
    public String backupUrl;
    public String downloadedPath;

    /**
     * 取出下一个备用地址，没有了返回 null
     */
    public synchronized String nextBackupUrl() {
        return backupUrls.poll();
    }
}
