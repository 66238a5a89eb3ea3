package com.sankuai.waimai.business.page.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sub-category tab of a category channel: its code, name and icon.
 */
public class ChannelSubCategory implements Serializable {
    @SerializedName("code")
    public long code;
    @SerializedName("name")
    public String name;
    @SerializedName("icon_url")
    public String iconUrl;
}
