/*
 * One media entry from a product's media_info list: an integer type code and its URL.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MediaItem implements Serializable {
    @SerializedName("type")
    public int type;

    @SerializedName("url")
    public String url;
}
