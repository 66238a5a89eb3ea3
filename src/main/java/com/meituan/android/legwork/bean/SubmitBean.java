package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;

/**
 * 下单结果，服务器返回：订单号，以及去收银台支付的支付单号和 token
 */
@Keep
public class SubmitBean {
    public String orderViewId;
    public String payTradeNo;
    public String payToken;
}
