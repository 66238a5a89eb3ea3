/*
 * Gson model of one recommended poi: its id, picture, type icon, name, scheme, score, delivery and
 * shipping tips, and display labels. RecommendResponse holds it beside the recommended product
 * groups.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class RecommendPoi implements Serializable {
    @SerializedName("wm_poi_id")
    public long poiId;

    @SerializedName("pic_url")
    public String picUrl;

    @SerializedName("poi_type_icon")
    public String poiTypeIcon;

    @SerializedName("name")
    public String name;

    @SerializedName("scheme")
    public String scheme;

    @SerializedName("wm_poi_score")
    public double score;

    @SerializedName("label_info")
    public List<PoiLabel> labelInfo;

    @SerializedName("delivery_time_tip")
    public String deliveryTimeTip;

    @SerializedName("shipping_fee_tip")
    public String shippingFeeTip;

    /**
     * One display label: its text and its text, frame and background colours, all kept as raw
     * strings.
     */
    public static final class PoiLabel implements Serializable {
        @SerializedName("content")
        public String content;

        @SerializedName("content_color")
        public String contentColor;

        @SerializedName("label_frame_color")
        public String labelFrameColor;

        @SerializedName("label_background_color")
        public String labelBackgroundColor;
    }
}
