package com.sankuai.waimai.business.search.datatype;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.search.statistics.StaggerIndexLookup;
import com.sankuai.waimai.business.search.statistics.StaggerIndexLookupImpl;
import com.sankuai.waimai.business.search.statistics.StaggerIndexProvider;
import com.sankuai.waimai.business.search.statistics.StatisticsEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A product of the product-mode search results with its shop; cards fold similar products.
 */
public class ProductPoi extends StatisticsEntity implements StaggerIndexProvider {
    @SerializedName("poi_info_item")
    public PoiInfoItem poiInfoItem;
    @SerializedName("product_info_item")
    public ProductInfo productInfoItem;
    @SerializedName("similar_product")
    public List<ProductInfo> similarProduct;
    @SerializedName("is_card_spu")
    public int isCardSpu;
    @SerializedName("text")
    public String text;
    @SerializedName("extra_info")
    public SearchProductExtraInfo extraInfo;
    public boolean isChildItem;
    public int outCardIndex;
    public int inCardIndex;
    public long foldSpuId;
    public boolean isExposed;
    /** How far the row of similar products is scrolled. */
    public int scrollX;
    private transient StaggerIndexLookup staggerIndexLookup;

    public boolean isShowSimilarProduct() {
        return similarProduct != null && !similarProduct.isEmpty();
    }

    @Override
    public StaggerIndexLookup getStaggerIndexLookup() {
        if (staggerIndexLookup == null) {
            staggerIndexLookup = new StaggerIndexLookupImpl();
        }
        return staggerIndexLookup;
    }

    public static class PoiInfoItem implements Serializable {
        @SerializedName("id")
        public long id;
        @SerializedName("name")
        public String name;
        @SerializedName("extra")
        public String extra;
        @SerializedName("spu_id")
        public long spuId;
        @SerializedName("logo_url")
        public String logoUrl;
        @SerializedName("icon_url")
        public String iconUrl;
        @SerializedName("status")
        public int status;
        @SerializedName("status_desc")
        public String statusDesc;
        @SerializedName("rating")
        public double rating;
        @SerializedName("min_price_tip")
        public String minPriceTip;
        @SerializedName("shipping_fee")
        public String shippingFee;
        @SerializedName("delivery_time")
        public String deliveryTime;
        @SerializedName("distance")
        public String distance;
        @SerializedName("state_tag")
        public StateTag stateTag;
    }

    public static class StateTag implements Serializable {
        @SerializedName("type")
        public int type;
        @SerializedName("text")
        public String text;
        @SerializedName("detail")
        public String detail;
    }

    public static class ProductInfo implements Serializable {
        @SerializedName("id")
        public long id;
        @SerializedName("spu_id")
        public long spuId;
        @SerializedName("sku_id")
        public long skuId;
        @SerializedName("name")
        public String name;
        @SerializedName("picture")
        public String picture;
        @SerializedName("price")
        public String price;
        @SerializedName("origin_price")
        public String originPrice;
        @SerializedName("month_sale")
        public String monthSale;
        @SerializedName("month_sale_text")
        public String monthSaleText;
        @SerializedName("match_level")
        public int matchLevel;
        @SerializedName("jump_extra")
        public String jumpExtra;
        @SerializedName("video_tag")
        public VideoTag videoTag;
        @SerializedName("recommend_tag")
        public RecommendTag recommendTag;
        @SerializedName("recommend_reason")
        public RecommendReason recommendReason;
        @SerializedName("discount")
        public Discount discount;
        @SerializedName("label")
        public ProductLabel label;
        @SerializedName("labels")
        public List<Label> labels;
        @SerializedName("descriptions")
        public List<Description> descriptions;
        @SerializedName("recommend_info_list")
        public List<Description> recommendInfoList;
        public boolean exposed;
    }

    public static class VideoTag implements Serializable {
        @SerializedName("tag_id")
        public String tagId;
        @SerializedName("show_text")
        public String showText;
        @SerializedName("trace_info")
        public String traceInfo;
    }

    public static class RecommendTag implements Serializable {
        @SerializedName("tag_id")
        public String tagId;
        @SerializedName("text")
        public String text;
        @SerializedName("activity_type")
        public int activityType;
    }

    public static class RecommendReason implements Serializable {
        @SerializedName("text")
        public String text;
    }

    public static class Discount implements Serializable {
        @SerializedName("type")
        public int type;
        @SerializedName("recommend_reason")
        public String recommendReason;
    }

    public static class Description implements Serializable {
        @SerializedName("type")
        public int type;
        @SerializedName("text")
        public String text;
    }

    /** A label of the product's label row: its text, beside the colours and content of a ProductLabel. */
    public static class Label extends ProductLabel {
        @SerializedName("text")
        public String text;
    }

    /** The product's rank or other label; type 1 is a rank. */
    public static class ProductLabel implements Serializable {
        public static final int TYPE_RANK = 1;
        @SerializedName("type")
        public int type;
        @SerializedName("show_text")
        public String showText;
        @SerializedName("content")
        public String content;
        @SerializedName("text_color")
        public String textColor;
        @SerializedName("border_color")
        public String borderColor;

        public boolean isRankLabel() {
            return type == TYPE_RANK;
        }
    }
}
