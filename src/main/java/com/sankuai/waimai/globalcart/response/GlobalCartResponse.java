package com.sankuai.waimai.globalcart.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.model.GlobalCartCrossPoiPriceInfo;
import com.sankuai.waimai.globalcart.model.GlobalCartCrossPoiUnBalanceTips;
import com.sankuai.waimai.globalcart.model.PromptMessage;

import java.io.Serializable;

/**
 * The cart page's answer (v6/globalcart/entrance, refresh): the delivery area with the cross-shop
 * price, its notice and entry, and the tips shown once.
 */
public class GlobalCartResponse extends GlobalCartPage {
    @SerializedName("cross_poi_price")
    public GlobalCartCrossPoiPriceInfo crossPoiPrice;
    @SerializedName("cross_poi_tip")
    public GlobalCartCrossPoiUnBalanceTips crossPoiTip;
    @SerializedName("cross_poi_entry")
    public PromptMessage crossPoiEntry;
    @SerializedName("show_tips")
    public boolean showTips;
    @SerializedName("tips")
    public Tips tips;
    @SerializedName("summary")
    public JsonElement summary;
    @SerializedName("bottom_info")
    public JsonElement bottomInfo;

    public static class Tips implements Serializable {
        @SerializedName("message")
        public String message;
        @SerializedName("stat")
        public Stat stat;
    }

    public static class Stat implements Serializable {
        @SerializedName("tips_type")
        public int tipsType;
    }
}
