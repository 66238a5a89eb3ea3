package com.sankuai.waimai.bussiness.order.confirm.coupon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Why a coupon exchange failed: type 0 a message, type 1 a guide to follow. */
public class ExchangeCouponResult implements Serializable {
    @SerializedName("type")
    public int type;
    @SerializedName("message")
    public String message;
    @SerializedName("fail_guide")
    public ExchangeFailGuide failGuide;
}
