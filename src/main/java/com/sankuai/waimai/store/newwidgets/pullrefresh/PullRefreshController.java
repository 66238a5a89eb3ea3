/*
 * Read-and-write access to a pull-to-refresh view's state, its refreshing flag and its header and
 * footer heights.
 */
package com.sankuai.waimai.store.newwidgets.pullrefresh;

public interface PullRefreshController {
    int getPullState();

    void setPullState(int s);

    void setRefreshing(boolean isBottom);

    int getHeaderHeight();

    int getFooterHeight();
}
