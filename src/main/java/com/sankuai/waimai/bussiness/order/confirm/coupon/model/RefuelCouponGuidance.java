package com.sankuai.waimai.bussiness.order.confirm.coupon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A coupon pack offered when the user has none left to exchange with. */
public class RefuelCouponGuidance implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("guide_text")
    public String guideText;
    @SerializedName("amount")
    public String amount;
    @SerializedName("use_limit")
    public String useLimit;
    @SerializedName("coupon_name")
    public String couponName;
    @SerializedName("button_text")
    public String buttonText;
    @SerializedName("url")
    public String url;
}
