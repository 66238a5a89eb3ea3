package com.sankuai.waimai.business.page.common.net.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.page.common.model.PoiTagModel;
import com.sankuai.waimai.business.page.common.model.TodayRecommend;
import com.sankuai.waimai.business.page.home.head.Dynamiclayout.DynamicTemplate;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer of v7/get2ndbanner: a category channel's competitive banners, its "recommended
 * today" strip and its platinum banner template.
 */
public class ChannelBannerInfoResponse implements Serializable {
    @SerializedName("competive_banners")
    public ArrayList<PoiTagModel> competiveBanners;
    @SerializedName("today_recommend")
    public TodayRecommend todayRecommend;
    @SerializedName("dynamic_platinum_banner")
    public DynamicTemplate dynamicPlatinumBanner;
}
