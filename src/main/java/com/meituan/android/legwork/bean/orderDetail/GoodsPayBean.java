package com.meituan.android.legwork.bean.orderDetail;

import android.support.annotation.Keep;

/**
 * 商品费支付，服务器返回：支付凭证（orderToken），支付单号与 token，订单号
 */
@Keep
public class GoodsPayBean {
    public String orderToken;
    public String payTradeNo;
    public String payToken;
    public String orderViewId;
}
