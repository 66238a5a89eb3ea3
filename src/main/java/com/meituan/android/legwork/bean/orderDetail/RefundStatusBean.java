package com.meituan.android.legwork.bean.orderDetail;

import android.support.annotation.Keep;

/**
 * 退款进度，服务器返回
 */
@Keep
public class RefundStatusBean {
    public String refundDescription;
}
