package com.sankuai.waimai.business.order.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The add-on bargains a checkout offers, each a food at a sale price. */
public class AdditionalBargain implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("details")
    public List<AdditionalBargainDetail> details;

    public static class AdditionalBargainDetail implements Serializable {
        @SerializedName("wm_food_sku_id")
        public long skuId;
        @SerializedName("count")
        public int count = 1;
        @SerializedName("name")
        public String name;
        @SerializedName("picture")
        public String picture;
        @SerializedName("label")
        public String label;
        @SerializedName("original_price")
        public double originalPrice;
        @SerializedName("price")
        public double price;
        @SerializedName("selected")
        public boolean selected;
    }
}
