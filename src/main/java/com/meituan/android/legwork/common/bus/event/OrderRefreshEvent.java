package com.meituan.android.legwork.common.bus.event;

/**
 * 订单需要刷新的事件，orderId 为相关订单
 */
public class OrderRefreshEvent {
    public String orderId;

    public OrderRefreshEvent(String orderId) {
        this.orderId = orderId;
    }
}
