package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * TipAddActivity 加小费的实体类，服务器返回
 * 1. 微信支付时：
 *  {
 *      payToken : xxxx,
 *      payTradeNo : xxxx
 *  }
 *  2. 非微信支付时:
 *  {
 *      orderViewId : xxxx
 *  }
 */
@Keep
public class TipSubmitBean {
    /**
     * Only one group is filled per reply, as the class doc shows. The others stay null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String orderViewId;
    public String payToken;
    public String payTradeNo;
}
