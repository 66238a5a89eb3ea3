/*
 * Gson model of a recommended product's shop: its wm_poi_id as a long, its name, and display
 * strings for the shipping fee, original shipping fee, delivery time and label icon.
 */
package com.sankuai.waimai.globalcart.recommend.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.response.BaseResponse2;

public final class PoiInfo2 extends BaseResponse2 {
    @SerializedName("origin_shipping_fee_tip")
    public String originShippingFeeTip;
    @SerializedName("poi_label_icon")
    public String poiLabelIcon;
    @SerializedName("delivery_time_tip")
    public String deliveryTimeTip;
    @SerializedName("shipping_fee_tip")
    public String shippingFeeTip;
    @SerializedName("wm_poi_id")
    public long poiId;
    @SerializedName("name")
    public String name;
}
