package com.sankuai.waimai.bussiness.order.confirm.coupon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What to offer after a failed exchange: type 0 buy more coupons, type 1 become a member. */
public class ExchangeFailGuide implements Serializable {
    @SerializedName("type")
    public int type;
    @SerializedName("refuel_guidance")
    public RefuelCouponGuidance refuelGuidance;
    @SerializedName("sign_up_guidance")
    public SignUpMemberGuidance signUpGuidance;
}
