package com.dianping.imagemanager.utils.downloadphoto;

/**
 * 图片请求的基类：要加载的地址
 */
public class BaseImageRequest {
    public final String url;

    public BaseImageRequest(String url) {
        this.url = url;
    }
}
