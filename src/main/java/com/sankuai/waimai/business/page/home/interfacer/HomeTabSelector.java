package com.sankuai.waimai.business.page.home.interfacer;

/**
 * 提供首页 Tab 相关信息
 */
public interface HomeTabSelector {
    /**
     * @return Home 内部 Tab pos
     */
    int getTabIndex();

    /**
     * 设置 Home 内部 Tab pos
     */
    void setTabIndex(int index);

    /**
     * @return 滑动距离
     */
    int getScrollOffset();
}
