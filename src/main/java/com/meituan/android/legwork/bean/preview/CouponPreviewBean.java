/*
 * A coupon entry in the fee preview, mapped by Gson key. couponViewId identifies the chosen
 * coupon, disable marks it as unusable, and couponDesc is ready-made display text, so nothing here
 * formats amount.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 优惠券
 */

@Keep
public class CouponPreviewBean implements Serializable {
    /**
     * Static, so it is not part of the serialized coupon.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("amount")
    public double amount;

    /**
     * 选择优惠券的唯一标识
     */
    @SerializedName("couponViewId")
    public String couponViewId;

    @SerializedName("count")
    public int count;

    /**
     * 是否不可用
     */
    @SerializedName("disable")
    public boolean disable;

    /**
     * 优惠券描述,展示使用如“减5元”
     * 优惠券金额+无门槛/满减/折扣提示
     * 无门槛券：减30元
     * 满减券：减10元(满159使用)
     * 折扣券：7折(满159使用)
     */
    @SerializedName("couponDesc")
    public String couponDesc;
}
