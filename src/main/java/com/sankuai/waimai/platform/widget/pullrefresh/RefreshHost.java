package com.sankuai.waimai.platform.widget.pullrefresh;

/**
 * The pull-refresh view that an indicator belongs to.
 */
public interface RefreshHost {
    boolean isRefreshing();
}
