package com.meituan.android.legwork.bean.orderDetail;

import android.support.annotation.Keep;

/**
 * 商品费最新待支付金额，服务器返回
 */
@Keep
public class GoodsPaymentBean {
    public double goodsPayAmount;
}
