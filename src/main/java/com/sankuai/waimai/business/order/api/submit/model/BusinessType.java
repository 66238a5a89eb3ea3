package com.sankuai.waimai.business.order.api.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A delivery mode the checkout offers: type 0 or 3 is delivery by the platform or the shop, 1 or 2
 * is self pick-up.
 */
public class BusinessType implements Serializable {
    @SerializedName("type")
    public int type;
    @SerializedName("selected")
    public int selected;
    @SerializedName("tab_tag_info")
    public String tabTagInfo;
    @SerializedName("self_delivery_agree_url")
    public String selfDeliveryAgreeUrl;
    @SerializedName("self_delivery_agree_selected")
    public int selfDeliveryAgressSelected;
}
