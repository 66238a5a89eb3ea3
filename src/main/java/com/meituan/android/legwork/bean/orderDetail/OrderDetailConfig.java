package com.meituan.android.legwork.bean.orderDetail;

import java.io.Serializable;

/**
 * 订单详情配置：角标链接、商品费用说明
 */
public class OrderDetailConfig implements Serializable {
    public String cornerUrl;
    public String goodsFeeInstruction;
}
