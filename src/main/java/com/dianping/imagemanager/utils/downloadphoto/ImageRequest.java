package com.dianping.imagemanager.utils.downloadphoto;

import android.graphics.Bitmap;

import com.dianping.imagemanager.image.cache.CacheType;
import com.dianping.starman.util.Md5Helper;

/**
 * 一个图片请求：业务名、是否读写磁盘缓存、是否允许走网络、解码的尺寸与格式
 */
public class ImageRequest extends BaseImageRequest {
    public String business;
    public boolean cacheEnabled = true;
    public boolean httpEnabled = true;
    public boolean previewMode;
    public CacheType cacheType = CacheType.DEFAULT;
    public int decodeType;
    public int width;
    public int height;
    public Bitmap.Config decodeConfig;

    public ImageRequest(String url) {
        super(url);
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isHttpEnabled() {
        return httpEnabled;
    }

    public boolean isPreviewMode() {
        return previewMode;
    }

    public CacheType getCacheType() {
        return cacheType;
    }

    /**
     * 磁盘缓存的文件名：地址的 md5
     */
    public String getCacheKey() {
        return Md5Helper.md5(url);
    }

    public int getDecodeType() {
        return decodeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap.Config getDecodeConfig() {
        return decodeConfig;
    }
}
