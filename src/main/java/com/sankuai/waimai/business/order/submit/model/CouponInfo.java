package com.sankuai.waimai.business.order.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The coupon that a checkout preview selected; bubbleSource 1 means it came with a bubble;
 * couponText is what the coupon row shows of it. */
public class CouponInfo implements Serializable {
    @SerializedName("coupon_view_id")
    public String couponViewId;
    @SerializedName("bubble_source")
    public int bubbleSource;
    @SerializedName("coupon_text")
    public String couponText;
}
