/*
 * Gson model of a recommended product: SPU id, minimum-price SKU, name, price and original price
 * as doubles, sales and activity texts, a scheme string and media. Unlike the other recommend
 * models it implements Serializable directly instead of extending BaseResponse2.
 */
package com.sankuai.waimai.globalcart.recommend.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RecommendProduct implements Serializable {
    @SerializedName("min_price_sku")
    public long minPriceSku;
    @SerializedName("activity_label")
    public String activityLabel;
    @SerializedName("month_sale_tips")
    public String monthSaleTips;
    @SerializedName("scheme")
    public String scheme;
    @SerializedName("origin_price")
    public double originPrice;
    @SerializedName("spu_id")
    public long spuId;
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public double price;
    @SerializedName("product_media")
    public ProductMedia productMedia;
}
