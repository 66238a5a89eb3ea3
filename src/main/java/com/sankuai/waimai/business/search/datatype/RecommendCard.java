package com.sankuai.waimai.business.search.datatype;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.business.search.statistics.StatisticsEntity;
import com.sankuai.waimai.business.search.ui.result.card.ScrollOffset;

import java.io.Serializable;
import java.util.List;

/**
 * A recommendation card that the result list shows after the shop with index - 1.
 */
public class RecommendCard extends StatisticsEntity {
    public static final int TYPE_POI_NORMAL = 1;
    public static final int TYPE_DISH = 2;
    public static final int TYPE_QUERY = 3;
    public static final int TYPE_RANK_LABEL = 5;

    @SerializedName("card_type")
    public int cardType;
    @SerializedName("index")
    public int index;
    @SerializedName("card_log_id")
    public String cardLogId;
    @SerializedName("queries")
    public List<String> queries;
    @SerializedName("recommend_card_vo")
    public RecommendCardVo recommendCardVo;
    @SerializedName("rank_label_card_vo")
    public RecommendCardVo rankLabelCardVo;
    public boolean showGrayDivider;
    public boolean isExposed;
    public transient ScrollOffset mEntityOffset;

    public boolean isPoiNormalCard() {
        return cardType == TYPE_POI_NORMAL;
    }

    public boolean isDishCard() {
        return cardType == TYPE_DISH;
    }

    public boolean isQueryCard() {
        return cardType == TYPE_QUERY;
    }

    public boolean isRankLabelCard() {
        return cardType == TYPE_RANK_LABEL;
    }

    public static class RecommendCardVo implements Serializable {
        @SerializedName("page_id")
        public String pageId;
        @SerializedName("support_page")
        public boolean supportPage;
        @SerializedName("title")
        public Title title;
        @SerializedName("card_poi_list")
        public List<CardPoi> cardPoiList;

        public static class Title implements Serializable {
            @SerializedName("main_title")
            public String mainTitle;
            @SerializedName("sub_title")
            public String subTitle;
        }

        public static class CardPoi implements Serializable {
            @SerializedName("id")
            public long id;
            @SerializedName("name")
            public String name;
            @SerializedName("pic_url")
            public String picUrl;
            @SerializedName("score")
            public double score;
            @SerializedName("delivery_type")
            public int deliveryType;
            @SerializedName("show_type")
            public int showType;
            @SerializedName("product_show_type")
            public int productShowType;
            @SerializedName("product_size")
            public int productSize;
            @SerializedName("insurance_type")
            public int insuranceType;
            @SerializedName("min_price_tip")
            public String minPriceTip;
            @SerializedName("shipping_fee_tip")
            public String shippingFeeTip;
            @SerializedName("poi_distance")
            public String poiDistance;
            @SerializedName("discounts")
            public String discounts;
            @SerializedName("search_recommend_reason")
            public String searchRecommendReason;
            @SerializedName("result_type")
            public int resultType;
            @SerializedName("ad_type")
            public int adType;
            @SerializedName("charge_info")
            public String chargeInfo;
            @SerializedName("product_list")
            public List<CardPoiProduct> productList;
            @SerializedName("recommend_list")
            public List<CardPoiRecommend> recommendList;
            @SerializedName("recommend_level_list")
            public List<PoiBaseInfo.RecommendLevel> recommendLevelList;

            public boolean isAccurateResult() {
                return resultType == PoiBaseInfo.RESULT_ACCURATE;
            }

            public boolean isRecommendResult() {
                return resultType == PoiBaseInfo.RESULT_RECOMMEND;
            }

            public boolean isRelatedResult() {
                return resultType == PoiBaseInfo.RESULT_RELATED;
            }

            public boolean isAd() {
                return adType > 0;
            }

            public static class CardPoiProduct implements Serializable {
                @SerializedName("product_id")
                public long productId;
                @SerializedName("poi_id")
                public long poiId;
                @SerializedName("product_spu_id")
                public long productSpuId;
                @SerializedName("name")
                public String name;
                @SerializedName("pic_url")
                public String picUrl;
                @SerializedName("promotion_info")
                public String promotionInfo;
                @SerializedName("has_video_flag")
                public int hasVideoFlag;
                @SerializedName("food_recommend_type")
                public int foodRecommendType;
                @SerializedName("product_recommend_label")
                public String productRecommendLabel;
                public boolean selected;
            }

            public static class CardPoiRecommend implements Serializable {
                @SerializedName("recommend_type")
                public int recommendType;
                @SerializedName("reason")
                public String reason;
            }
        }
    }
}
