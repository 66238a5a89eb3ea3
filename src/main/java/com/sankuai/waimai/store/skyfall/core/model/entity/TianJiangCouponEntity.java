/*
 * A plain coupon record that Gson fills from JSON and that SkyFallResponse.coupons carries. Every
 * field is public and bound to its JSON name through @SerializedName, and the class has no logic.
 */
package com.sankuai.waimai.store.skyfall.core.model.entity;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class TianJiangCouponEntity implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Marked deprecated; couponAmountDouble sits alongside it for the same record.
     */
    @SerializedName("couponAmount")
    @Deprecated
    public float couponAmount;
    @SerializedName("couponName")
    public String couponName;
    @SerializedName("couponId")
    public String couponId;
    /**
     * Declared float despite its name, so Gson stores the JSON number at float precision.
     */
    @SerializedName("couponAmountDouble")
    public float couponAmountDouble;
    @SerializedName("validityText")
    public String validityText;
    @SerializedName("activityMutexText")
    public String activityMutexText;
    @SerializedName("channelId")
    public String channelId;
    /**
     * Plain ints; absent JSON keys leave them at 0.
     */
    @SerializedName("couponType")
    public int couponType;
    @SerializedName("orderAmountLimitText")
    public String orderAmountLimitText;
    @SerializedName("couponSource")
    public int couponSource;        // 优惠券来源
    /**
     * Stays null when the JSON omits useUrl.
     */
    @SerializedName("useUrl")
    public String useUrl;
}
