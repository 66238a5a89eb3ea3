/*
 * Wraps a product's media_info list; each entry is a MediaItem with a type and a URL.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class ProductMedia implements Serializable {
    @SerializedName("media_info")
    public List<MediaItem> mediaInfo;
}
