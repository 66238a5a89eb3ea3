package com.dianping.imagemanager.image.loader;

/**
 * 加载任务所处的阶段：查本地缓存、网络下载、解码
 */
public enum LoadState {
    CACHE_CHECKING, HTTP_REQUIRING, DECODING
}
