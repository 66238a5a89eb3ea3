package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The goods of a food feed entry: what its card shows (picture, name, sales, price, labels), the
 * link it opens and the ids its logs and feedback carry.
 */
public class ProductFoodReunion implements Serializable {
    @SerializedName("spu_id")
    public long spuId;
    @SerializedName("sku_id")
    public long skuId;
    @SerializedName("dpc_id")
    public long dpcId;
    @SerializedName("name")
    public String name;
    @SerializedName("picture")
    public String picture;
    @SerializedName("pic_type")
    public int picType;
    @SerializedName("picture_width")
    public int pictureWidth;
    @SerializedName("picture_height")
    public int pictureHeight;
    @SerializedName("scheme")
    public String scheme;
    @SerializedName("price")
    public String price;
    @SerializedName("origin_price")
    public String originPrice;
    @SerializedName("month_sales_tip")
    public String monthSalesTip;
    @SerializedName("like_ratio_desc")
    public String likeRatioDesc;
    @SerializedName("product_package_info")
    public String productPackageInfo;
    @SerializedName("rec_trace_info")
    public String recTraceInfo;
    @SerializedName("recommend_label")
    public RecommendLabel recommendLabel;
    @SerializedName("product_labels")
    public List<ProductLabel> productLabels;
    @SerializedName("feedback_list")
    public List<RecommendReason> feedbackList;
    /** Set from the answer's own values (FoodReunionResponse), not read from the goods. */
    public String feedbackEntranceName;
    public String feedbackEntranceUrl;

    /** Why the goods is recommended, as its logs report it: the recommend label's reason. */
    public String getRecommendType() {
        return recommendLabel == null || recommendLabel.reason == null ? "" : recommendLabel.reason;
    }

    /** The words over the goods' picture that say why it is recommended. */
    public static class RecommendLabel implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("icon_url")
        public String iconUrl;
        @SerializedName("reason")
        public String reason;
    }

    /** An activity label of the goods; colours are colour strings, empty for the plain style. */
    public static class ProductLabel implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("text_color")
        public String textColor;
        @SerializedName("background_color")
        public String backgroundColor;
        @SerializedName("border_color")
        public String borderColor;
        @SerializedName("icon_url")
        public String iconUrl;
    }
}
