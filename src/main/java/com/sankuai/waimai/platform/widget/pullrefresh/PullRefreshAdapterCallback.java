package com.sankuai.waimai.platform.widget.pullrefresh;

/**
 * Told when the user pulls a header or footer far enough and lets go.
 */
public interface PullRefreshAdapterCallback {
    void onRefresh(PullRefreshBase refresher);
}
