package com.meituan.android.legwork.common.bus.event;

/**
 * 订单状态推送事件，orderId 为相关订单
 */
public class OrderStatusPushEvent {
    public String orderId;

    public OrderStatusPushEvent(String orderId) {
        this.orderId = orderId;
    }
}
