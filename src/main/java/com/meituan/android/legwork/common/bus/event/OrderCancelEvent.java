package com.meituan.android.legwork.common.bus.event;

/**
 * 订单已取消事件，orderId 为相关订单
 */
public class OrderCancelEvent {
    public String orderId;

    public OrderCancelEvent(String orderId) {
        this.orderId = orderId;
    }
}
