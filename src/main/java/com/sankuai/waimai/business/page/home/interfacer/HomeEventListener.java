package com.sankuai.waimai.business.page.home.interfacer;

/**
 * Home 页面事件监听
 */
public interface HomeEventListener {
    /**
     * 统一事件回调
     */
    void onEvent(int type, boolean showGuide, Object params);
}
