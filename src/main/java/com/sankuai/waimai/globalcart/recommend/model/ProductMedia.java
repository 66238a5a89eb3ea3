/*
 * Gson wrapper that maps a product's media_info JSON array to a list of MediaInfo entries.
 */
package com.sankuai.waimai.globalcart.recommend.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.response.BaseResponse2;

import java.util.List;

public final class ProductMedia extends BaseResponse2 {
    @SerializedName("media_info")
    public List<MediaInfo> mediaInfoList;
}
