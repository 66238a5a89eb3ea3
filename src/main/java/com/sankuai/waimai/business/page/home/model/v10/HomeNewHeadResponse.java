package com.sankuai.waimai.business.page.home.model.v10;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.page.home.model.GrowthUserTask;
import com.sankuai.waimai.business.page.home.model.MidAdBanner;
import com.sankuai.waimai.business.page.home.model.SelfDeliveryRecommend;

/**
 * The home page head (v10/home/modulerefresh and the head blocks' data): the modules shown above
 * the shop feed.
 */
public class HomeNewHeadResponse {
    @SerializedName("growth_user_task")
    public GrowthUserTask growthUserTask;

    @SerializedName("mid_ad_banner")
    public MidAdBanner midAdBanner;

    @SerializedName("self_delivery_recommend")
    public SelfDeliveryRecommend selfDeliveryRecommend;
}
