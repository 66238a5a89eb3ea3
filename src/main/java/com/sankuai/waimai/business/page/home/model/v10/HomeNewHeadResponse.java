package com.sankuai.waimai.business.page.home.model.v10;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.page.home.head.Dynamiclayout.DynamicTemplate;
import com.sankuai.waimai.business.page.home.head.majorcategory.MajorCategoryData;
import com.sankuai.waimai.business.page.home.model.AdContentModel;
import com.sankuai.waimai.business.page.home.model.BannerInfo;
import com.sankuai.waimai.business.page.home.model.GrowthUserTask;
import com.sankuai.waimai.business.page.home.model.MidAdBanner;
import com.sankuai.waimai.business.page.home.model.SelfDeliveryRecommend;
import com.sankuai.waimai.business.search.api.RecommendedSearchKeyword;

import com.sankuai.waimai.business.page.home.head.livetiles.model.CardModel;
import com.sankuai.waimai.business.page.home.model.NewUserData;

import java.util.ArrayList;
import java.util.List;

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

    @SerializedName("banner_list")
    public List<BannerInfo> bannerList;

    @SerializedName("hot_search_words")
    public List<RecommendedSearchKeyword> hotSearchWords;

    @SerializedName("major_category")
    public MajorCategoryData majorCategory;

    @SerializedName("dynamic_platinum_banner")
    public DynamicTemplate dynamicPlatinumBanner;

    @SerializedName("optimization_channel")
    public AdContentModel optimizationChannel;

    @SerializedName("card_list")
    public List<CardModel> cardList;

    @SerializedName("promotion_card_list")
    public List<CardModel> promotionCardList;

    @SerializedName("promotion_card_stid")
    public String promotionCardStid;

    @SerializedName("new_user_area")
    public NewUserData newUserArea;

    /** Runs once the answer is set: a new-user area always carries an item list. */
    public void postParse() {
        if (newUserArea != null && newUserArea.items == null) {
            newUserArea.items = new ArrayList<>();
        }
    }
}
