package com.sankuai.waimai.business.page.home.interfacer;

/**
 * Home页 state 持有
 */
public interface HomeViewStateHolder {
    /**
     * Home页 下拉刷新状态
     */
    void setRefreshing(boolean isRefreshing);

    /**
     * Home页 下拉刷新状态
     */
    boolean isRefreshing();

    /**
     * 是否在用户当前前台
     */
    void setVisible(boolean isVisible);

    /**
     * 是否在用户当前前台
     */
    boolean isVisible();
}
