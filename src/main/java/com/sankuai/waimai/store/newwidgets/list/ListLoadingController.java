package com.sankuai.waimai.store.newwidgets.list;

/**
 * Told by a list (SCRecyclerView) when it is scrolled to its end or back to its top.
 */
public interface ListLoadingController {
    void onScrollToBottom();

    void onScrollToTop();
}
