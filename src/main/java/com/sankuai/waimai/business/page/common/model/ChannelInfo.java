package com.sankuai.waimai.business.page.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The look of a category channel's header: its title picture and its background picture.
 */
public class ChannelInfo implements Serializable {
    @SerializedName("name_pic_url")
    public String namePicUrl;
    @SerializedName("bg_pic_url")
    public String bgPicUrl;
}
