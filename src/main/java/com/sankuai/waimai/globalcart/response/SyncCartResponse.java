package com.sankuai.waimai.globalcart.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.model.GlobalCartCrossPoiPriceInfo;
import com.sankuai.waimai.globalcart.model.GlobalCartCrossPoiUnBalanceTips;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of v6/globalcart/sync: each shop's result and the new totals.
 */
public class SyncCartResponse implements Serializable {
    @SerializedName("poi_list")
    public List<GlobalCartCheckResponse.PoiCartResult> poiList;
    @SerializedName("cross_poi_price")
    public GlobalCartCrossPoiPriceInfo crossPoiPrice;
    @SerializedName("cross_poi_tip")
    public GlobalCartCrossPoiUnBalanceTips crossPoiTip;
    @SerializedName("summary")
    public JsonElement summary;
    @SerializedName("bottom_info")
    public JsonElement bottomInfo;
}
