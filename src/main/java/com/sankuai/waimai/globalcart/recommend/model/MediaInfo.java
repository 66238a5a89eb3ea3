/*
 * Gson-mapped media entry whose only field holds the JSON url value.
 */
package com.sankuai.waimai.globalcart.recommend.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.response.BaseResponse2;

public final class MediaInfo extends BaseResponse2 {
    @SerializedName("url")
    public String url;
}
