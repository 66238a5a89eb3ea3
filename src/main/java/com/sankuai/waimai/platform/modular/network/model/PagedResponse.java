/*
 * Carries a response body from BaseResponse together with paging context: whether the request
 * loaded a further page, whether the result came from a cache, and page indexes for the cache and
 * for the request. The class only stores these values through plain getters and setters, and
 * nothing here sets them, so whoever builds or reads the response fills them in.
 */
package com.sankuai.waimai.platform.modular.network.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

public class PagedResponse<T> extends BaseResponse<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否是加载更多的请求
     */
    private boolean isLoadMore;
    private boolean isFromCache;
    private int cachePageIndex;

    private int pageIndex;

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public int getCachePageIndex() {
        return cachePageIndex;
    }

    public void setCachePageIndex(int cachePageIndex) {
        this.cachePageIndex = cachePageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
