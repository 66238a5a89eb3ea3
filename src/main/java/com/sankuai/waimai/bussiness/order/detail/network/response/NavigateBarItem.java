package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.api.detail.network.response.ActivityDialogInfo;
import com.sankuai.waimai.business.order.api.detail.network.response.EnvelopeShareTip;

import java.io.Serializable;

/** An entry of the order detail's navigation bar: a red-packet share or a campaign. */
public class NavigateBarItem implements Serializable {
    @SerializedName("type")
    public int type;
    @SerializedName("envelope_share_tip")
    public EnvelopeShareTip envelopeShareTip;
    @SerializedName("activity_dialog_info")
    public ActivityDialogInfo activityDialogInfo;
}
