package com.sankuai.waimai.business.page.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The coupon entrance a category channel's header shows: its icon and the link it opens.
 */
public class CouponEntrance implements Serializable {
    @SerializedName("icon")
    public String icon;
    @SerializedName("skip_url")
    public String skip_url;
}
