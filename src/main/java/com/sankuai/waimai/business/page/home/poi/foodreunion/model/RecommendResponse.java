/*
 * Gson model pairing one recommended poi with the list of product groups recommended alongside it.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RecommendResponse {
    @SerializedName("recommend_poi_item")
    public RecommendPoi recommendPoi;

    @SerializedName("recommend_product_item_list")
    public List<ProductGroup> recommendProductItems;
}
