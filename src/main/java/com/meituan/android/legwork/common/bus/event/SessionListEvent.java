package com.meituan.android.legwork.common.bus.event;

/**
 * IM 会话列表变化事件，orderId 为相关订单
 */
public class SessionListEvent {
    public String orderId;

    public SessionListEvent(String orderId) {
        this.orderId = orderId;
    }
}
