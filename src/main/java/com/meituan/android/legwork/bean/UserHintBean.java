/*
 * Holds a valid-coupon count and a flag for showing invoice hints as public fields, Serializable
 * for Java serialization.
 */
package com.meituan.android.legwork.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 用户发票信息实体类
 */
public class UserHintBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //有效优惠券数量
    public int validCouponCount;

    //是否显示发票信息
    public boolean showInvoiceHints;
}
