package com.sankuai.waimai.business.order.api.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The red-packet share offer of an order detail and its floating icon. */
public class EnvelopeShareTip implements Serializable {
    @SerializedName("share_icon")
    public String shareIcon;
}
