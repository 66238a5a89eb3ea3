package com.sankuai.waimai.bussiness.order.detail.im;

/**
 * im 事件监听
 */
public interface ImEventListener {
    /**
     * im数据有更新
     */
    void onImEvent();
}
