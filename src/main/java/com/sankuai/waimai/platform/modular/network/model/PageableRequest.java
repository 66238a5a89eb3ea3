package com.sankuai.waimai.platform.modular.network.model;

/**
 * A request for one page of a list. Page 0 is the first load; a later page is a load-more.
 */
public abstract class PageableRequest extends BaseRequest {
    /** The page asked for. */
    public int pageIndex;
    /** The last page whose answer arrived. */
    public int loadedPageIndex;
    /** Starts the list again from this request's page. */
    public boolean resetPage;

    public boolean isLoadMore() {
        return pageIndex > 0;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
