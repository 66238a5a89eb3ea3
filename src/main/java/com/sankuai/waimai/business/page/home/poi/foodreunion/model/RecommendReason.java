/*
 * Gson model of a recommendation reason: an integer reason type, the reason text and an extra
 * extend string.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RecommendReason implements Serializable {
    @SerializedName("reason_type")
    public int reasonType;

    @SerializedName("reason")
    public String reason;

    @SerializedName("extend")
    public String extend;
}
