package com.sankuai.waimai.business.page.home.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.page.home.head.optimization.model.AdItemModel;

import java.util.List;

/**
 * The home head's optimization channel: its title and style, the entries it shows (at most
 * maxCount of them) and the spare entries that replace one the user gives feedback on.
 */
public class AdContentModel {
    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("style")
    public int style;

    @SerializedName("tip_text")
    public String tipText;

    @SerializedName("max_count")
    public int maxCount;

    @SerializedName("items")
    public List<AdItemModel> items;

    @SerializedName("extra_items")
    public List<AdItemModel> extraItems;

    /** A shop entry: its picture, the shop's, its texts and link, and the feedback reasons. */
    public static class TextInfo {
        @SerializedName("id")
        public long id;
        @SerializedName("content_id")
        public long contentId;
        @SerializedName("title")
        public String title;
        @SerializedName("subtitle")
        public String subtitle;
        @SerializedName("product_image_url")
        public String productImageUrl;
        @SerializedName("poi_image_url")
        public String poiImageUrl;
        @SerializedName("jump_url")
        public String jumpUrl;
        @SerializedName("recommend")
        public String recommend;
        @SerializedName("recommend_text")
        public String recommendText;
        @SerializedName("tag")
        public String tag;
        @SerializedName("report_id")
        public long reportId;
        @SerializedName("track_id")
        public String trackId;
        @SerializedName("reasons")
        public List<ReasonItem> reasons;
    }

    /** A theme entry: its picture and title, the goods it shows and its link. */
    public static class ImageInfo {
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("title")
        public String title;
        @SerializedName("product")
        public Product product;
        @SerializedName("sku")
        public Product sku;
        @SerializedName("jump_url")
        public String jumpUrl;
        @SerializedName("recommend")
        public String recommend;
        @SerializedName("recommend_text")
        public String recommendText;
        @SerializedName("tag")
        public String tag;
        @SerializedName("activity_id")
        public String activityId;
        @SerializedName("topic_id")
        public String topicId;
    }

    /** Goods of a theme entry. */
    public static class Product {
        @SerializedName("pic_url")
        public String picUrl;
        @SerializedName("name")
        public String name;
        @SerializedName("price")
        public String price;
    }

    /** An ad entry drawn by a Mach template with its data. */
    public static class LinkInfo {
        @SerializedName("template_id")
        public String templateId;
        @SerializedName("data")
        public String data;
    }

    /** A reason the user may give for not liking an entry. */
    public static class ReasonItem {
        @SerializedName("reason_id")
        public int reasonId;
        @SerializedName("reason_type")
        public String reasonType;
        @SerializedName("reason_text")
        public String reasonText;
    }
}
