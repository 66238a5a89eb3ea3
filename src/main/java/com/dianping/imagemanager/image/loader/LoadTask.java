package com.dianping.imagemanager.image.loader;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 加载任务：同一张图的请求共用一个任务，结果分发给其中每个请求
 */
public class LoadTask<R> {
    protected final ArrayList<LoadRequest<R>> requests = new ArrayList<>();
    public String originalUrl;
    public String cacheKey;
    public volatile boolean canceled;

    public String getUrl() {
        return originalUrl;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Iterator<LoadRequest<R>> requestIterator() {
        return requests.iterator();
    }

    public void removeRequest(Iterator<LoadRequest<R>> iterator) {
        iterator.remove();
    }
}
