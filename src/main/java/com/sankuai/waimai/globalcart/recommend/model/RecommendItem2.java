/*
 * Gson model of one recommended entry that joins its recommendation info, its product and its shop
 * under recommend_info, product and poi.
 */
package com.sankuai.waimai.globalcart.recommend.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.response.BaseResponse2;

public final class RecommendItem2 extends BaseResponse2 {
    @SerializedName("recommend_info")
    public RecommendInfo2 recommendInfo;
    @SerializedName("product")
    public RecommendProduct product;
    @SerializedName("poi")
    public PoiInfo2 poi;
}
