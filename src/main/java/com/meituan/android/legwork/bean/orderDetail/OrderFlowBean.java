package com.meituan.android.legwork.bean.orderDetail;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 订单流水，服务器返回：每一项为一个状态及其时间（秒）
 */
@Keep
public class OrderFlowBean {
    public List<OrderFlowItem> items;

    @Keep
    public static class OrderFlowItem {
        public OrderStatusBean orderFlowStatus;
        public long flowStatusTime;
    }
}
