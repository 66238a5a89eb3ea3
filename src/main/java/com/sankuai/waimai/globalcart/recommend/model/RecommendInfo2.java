/*
 * Gson model of an item's recommendation: its reason text, a charge info string, and integer ad
 * and recommend type values.
 */
package com.sankuai.waimai.globalcart.recommend.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.response.BaseResponse2;

public final class RecommendInfo2 extends BaseResponse2 {
    @SerializedName("recommend_reason")
    public String reason;
    @SerializedName("charge_info")
    public String chargeInfo;
    @SerializedName("ad_type")
    public int adType;
    @SerializedName("recommend_type")
    public int recommendType;
}
