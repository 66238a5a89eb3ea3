/*
 * Serializable status card with a main title, a subtitle and a list of status stream items; the
 * list is left null when status_stream is absent.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class StatusCard implements Serializable {

    @SerializedName("main_title")
    public String mainTitle;

    @SerializedName("sub_title")
    public String subTitle;

    @SerializedName("status_stream")
    public List<StatusStreamItem> statusStream;
}
