package com.meituan.android.legwork.bean.orderDetail;

import java.io.Serializable;

/**
 * 订单状态：状态值、状态文案及说明
 */
public class OrderStatusBean implements Serializable {
    public int value;
    public String text;
    public String description;
    public String extraDescription;
}
