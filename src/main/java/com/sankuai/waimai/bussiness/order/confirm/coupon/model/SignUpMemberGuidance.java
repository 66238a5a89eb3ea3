package com.sankuai.waimai.bussiness.order.confirm.coupon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The offer to become a member, which exchanging coupons needs. */
public class SignUpMemberGuidance implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
    @SerializedName("button_text")
    public String buttonText;
}
