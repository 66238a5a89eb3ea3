package com.sankuai.waimai.business.page.home.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.selfDelivery.SelfDeliveryPoi;

import java.util.List;

/**
 * The home head's self-pickup recommendation: a title, a subtitle and the shops, with a "more"
 * card when there are more to see.
 */
public class SelfDeliveryRecommend {
    @SerializedName("title")
    public String title;

    @SerializedName("sub_title")
    public String subTitle;

    @SerializedName("poi_list")
    public List<SelfDeliveryPoi> poiList;

    @SerializedName("has_more_recommend")
    public boolean hasMoreRecommend;
}
