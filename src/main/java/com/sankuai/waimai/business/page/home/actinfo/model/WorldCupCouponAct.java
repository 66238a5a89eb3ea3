package com.sankuai.waimai.business.page.home.actinfo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A special activity's coupon picture and the link it opens. */
public class WorldCupCouponAct implements Serializable {
    @SerializedName("coupon_activity_img")
    public String couponActivityImg;
    @SerializedName("coupon_activity_link")
    public String couponActivityLink;
}
