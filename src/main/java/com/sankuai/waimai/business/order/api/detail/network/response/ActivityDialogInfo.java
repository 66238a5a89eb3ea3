package com.sankuai.waimai.business.order.api.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A campaign pop-up of the order detail (a red packet to share, ...) and its floating icon. */
public class ActivityDialogInfo implements Serializable {
    @SerializedName("activity_type")
    public int activityType;
    @SerializedName("auto_popup")
    public int autoPopup;
    @SerializedName("click_url")
    public String clickUrl;
    @SerializedName("share_tip_icon")
    public String shareTipIcon;
}
