package com.sankuai.waimai.business.search.model;

import android.text.SpannableString;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.search.statistics.StatisticsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop in the search results, as the server sends it; the list and the cards share these fields.
 */
public class PoiBaseInfo extends StatisticsEntity {
    /** Result kinds in resultType. */
    public static final int RESULT_ACCURATE = 1;
    public static final int RESULT_RECOMMEND = 2;
    public static final int RESULT_RELATED = 3;

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("promotion_pic_url")
    public String promotionPicUrl;
    @SerializedName("poi_type_icon")
    public String poiTypeIcon;
    @SerializedName("status")
    public int status;
    @SerializedName("status_desc")
    public String statusDesc;
    @SerializedName("close_tips")
    public String closeTips;
    @SerializedName("min_price_tip")
    public String minPriceTip;
    @SerializedName("shipping_fee_tip")
    public String shippingFeeTip;
    @SerializedName("origin_shipping_fee_tip")
    public String originShippingFeeTip;
    @SerializedName("delivery_time_tip")
    public String deliveryTimeTip;
    @SerializedName("month_sales_tip")
    public String monthSalesTip;
    @SerializedName("poi_distance")
    public String poiDistance;
    @SerializedName("poi_score")
    public double poiScore;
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
    @SerializedName("insurance_icon")
    public String insuranceIcon;
    @SerializedName("restaurant_scheme")
    public String restaurantScheme;
    @SerializedName("discounts")
    public List<ActivityInfo> discounts;
    @SerializedName("search_recommend_reason")
    public String searchRecommendReason;
    @SerializedName("result_type")
    public int resultType;
    @SerializedName("index")
    public int index;
    @SerializedName("ad_type")
    public int adType;
    @SerializedName("charge_info")
    public String chargeInfo;
    @SerializedName("ad_poi_info")
    public AdPoiInfo adPoiInfo;
    @SerializedName("shipping_time_info")
    public ShippingTimeInfo shippingTimeInfo;
    @SerializedName("reservation_status")
    public ReservationStatus reservationStatus;
    @SerializedName("label_info_list")
    public List<LabelInfo> labelInfoList;
    @SerializedName("product_list")
    public List<SearchProduct> productList;
    @SerializedName("recommend_level_list")
    public ArrayList<RecommendLevel> recommendLevelList;
    public transient SpannableString recommendReasonSS;
    public boolean isExposed;

    public boolean isAccurateResult() {
        return resultType == RESULT_ACCURATE;
    }

    public boolean isRecommendResult() {
        return resultType == RESULT_RECOMMEND;
    }

    public boolean isRelatedResult() {
        return resultType == RESULT_RELATED;
    }

    public boolean isAd() {
        return adType > 0;
    }

    /** A brand ad carries its banner in adPoiInfo. */
    public boolean isBrandAd() {
        return isAd() && adPoiInfo != null && adPoiInfo.adShowType == AdPoiInfo.SHOW_BRAND;
    }

    public boolean isShowAdIcon() {
        return isAd() && !TextUtils.isEmpty(chargeInfo);
    }

    public String getShippingState() {
        return reservationStatus == null ? null : reservationStatus.statusContent;
    }

    public String getShippingDesc() {
        return reservationStatus == null ? null : reservationStatus.descContent;
    }

    /** -1 when the shop sends no reservation state. */
    public int getReservationStatus() {
        return reservationStatus == null ? -1 : reservationStatus.reservationStatus;
    }

    public static class AdPoiInfo implements Serializable {
        public static final int SHOW_BRAND = 1;
        public static final int SHOW_PT = 2;
        @SerializedName("ad_show_type")
        public int adShowType;
        @SerializedName("pic_url")
        public String picUrl;
        @SerializedName("banner_no")
        public String bannerNo;
        @SerializedName("brand_pic_url")
        public String brandPicUrl;
        @SerializedName("brand_id")
        public long brandId;
        @SerializedName("brand_pic")
        public String brandPic;
        @SerializedName("pt_cpm_materials")
        public String ptCpmMaterials;
    }

    public static class ShippingTimeInfo implements Serializable {
        @SerializedName("type")
        public int type;
        @SerializedName("start_time")
        public String startTime;
        @SerializedName("end_time")
        public String endTime;
    }

    public static class LabelInfo implements Serializable {
        @SerializedName("content")
        public String content;
        @SerializedName("text")
        public String text;
        @SerializedName("text_color")
        public String textColor;
        @SerializedName("content_color")
        public String contentColor;
        @SerializedName("border_color")
        public String borderColor;
        @SerializedName("bg_color")
        public String bgColor;
        @SerializedName("background_color")
        public String backgroundColor;
        @SerializedName("pre_text")
        public String preText;
        @SerializedName("pre_text_color")
        public String preTextColor;
        @SerializedName("pre_text_background_color")
        public String preTextBackgroundColor;
    }

    public static class RecommendLevel implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public int type;
        @SerializedName("text")
        public String text;
        @SerializedName("text_color")
        public String textColor;
        @SerializedName("background_color")
        public String backgroundColor;
        @SerializedName("icon_url")
        public String iconUrl;
        @SerializedName("recommend_type")
        public String recommendType;
    }
}
