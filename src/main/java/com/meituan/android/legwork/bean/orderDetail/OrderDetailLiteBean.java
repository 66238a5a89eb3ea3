/*
 * A lighter order response carrying only the id, the status and the latest rider point. Unlike
 * OrderDetailBean, it does not implement Serializable.
 */
package com.meituan.android.legwork.bean.orderDetail;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 骑手配送中页面订单详情接口（轻量级）返回bean
 */
@Keep
public class OrderDetailLiteBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 订单详情ID
     */
    public String orderViewId;
    public OrderStatusBean orderStatus;

    /**
     * 最新骑手实时定位
     */
    public TracePointBean latestRiderPoint;
}
