/*
 * Cashier reply: remaining pay time in seconds and the total as a double, kept Serializable for
 * Java serialization.
 */
package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 收银台返回数据
 */
@Keep
public class PayCashierBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //订单剩余支付时间，单位为秒
    public int payRemainTime;
    public double payTotal;
}
