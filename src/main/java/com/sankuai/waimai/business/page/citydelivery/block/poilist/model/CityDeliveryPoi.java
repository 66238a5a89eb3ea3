package com.sankuai.waimai.business.page.citydelivery.block.poilist.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

import java.io.Serializable;

/**
 * Serializable Poi subtype for the city-delivery and channel lists; a shop shown as an ad row
 * carries the Mach template that draws it.
 */
public class CityDeliveryPoi extends Poi implements Serializable {
    @SerializedName("poi_ad_dynamic_info")
    public PoiAdDynamicInfo poiAdDynamicInfo;
    /** The city-delivery row's recommend picture; the row shows its own picture without one. */
    @SerializedName("poi_recommend_pic_url")
    public String poiRecommendPicUrl;

    /** The shop's rating (its score; -1 or 0: none). */
    public double getCommentRate() {
        return score;
    }

    /** The ad row's template, the data it is drawn with and the ad's position in the list. */
    public static class PoiAdDynamicInfo implements Serializable {
        @SerializedName("template_id")
        public String templateId;
        @SerializedName("template_content")
        public String templateContent;
        @SerializedName("api_pos")
        public String apiPos;
    }
}
