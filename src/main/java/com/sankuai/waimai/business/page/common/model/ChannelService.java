package com.sankuai.waimai.business.page.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One service promise in a category channel's header strip: an icon and a short description.
 */
public class ChannelService implements Serializable {
    @SerializedName("icon")
    public String icon;
    @SerializedName("desc")
    public String desc;
}
