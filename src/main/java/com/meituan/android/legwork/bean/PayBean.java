/*
 * Payment reply with a token and trade number as strings plus an int result code.
 */
package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class PayBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 内容
    public String payToken;
    public String payTradeNo;
    // 返回信息
    public int code;
}
