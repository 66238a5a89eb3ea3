package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The shop of a food feed entry: its id, the link to its page and the delivery facts its card and
 * logs show.
 */
public class PoiFoodReunion implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("restaurant_scheme")
    public String restaurantScheme;
    @SerializedName("wm_poi_score")
    public double wmPoiScore;
    @SerializedName("distance")
    public String distance;
    @SerializedName("delivery_time_tip")
    public String deliveryTimeTip;
    @SerializedName("min_price_tip")
    public String minPriceTip;
    @SerializedName("shipping_fee_tip")
    public String shippingFeeTip;
    @SerializedName("origin_shipping_fee_tip")
    public String originShippingFeeTip;
    @SerializedName("name")
    public String name;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("poi_label")
    public String poiLabel;
}
