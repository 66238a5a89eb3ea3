/*
 * Serializable Gson model of the order detail's insurance block: display texts, a link and a
 * status code.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class InsuranceInfo implements Serializable {

    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("url")
    public String url;
    @SerializedName("status_desc")
    public String statusDesc;

    /**
     * True only when statusCode is exactly 1. A missing key leaves the int at 0, so an absent
     * status reads as not succeeded.
     */
    public final boolean isSucceeded() {
        return statusCode == 1;
    }
}
