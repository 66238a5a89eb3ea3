package com.meituan.android.paybase.widgets.powerfulrecyclerview.listener;

/**
 * Callback for LoadMore
 */
public interface OnLoadMoreListener {

    /**
     * Called when more items should be loaded.
     */
    void onLoadMore();
}
