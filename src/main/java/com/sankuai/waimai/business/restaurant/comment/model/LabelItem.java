package com.sankuai.waimai.business.restaurant.comment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A promotion label of the goods detail page's offers: its icon and text.
 */
public class LabelItem implements Serializable {
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("info")
    public String info;
}
