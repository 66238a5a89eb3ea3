package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The lottery box shown on the order's map card. */
public class LotteryInfo implements Serializable {
    @SerializedName("icon")
    public String icon;
    @SerializedName("link")
    public String link;
}
