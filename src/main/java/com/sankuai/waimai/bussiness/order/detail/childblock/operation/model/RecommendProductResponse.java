package com.sankuai.waimai.bussiness.order.detail.childblock.operation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The products recommended after an order (the operation area of the order detail). */
public final class RecommendProductResponse implements Serializable {

    @SerializedName("recommend_title")
    public String recommendTitle;

    @SerializedName("recommend_product_list")
    public List<RecommendProduct> recommedProductList;

    @SerializedName("order_view_id")
    public String orderViewId;

    @SerializedName("trace_id")
    public String traceId;

    @SerializedName("rank_trace_id")
    public String rankTraceId;

    @SerializedName("order_status")
    public int orderStatus;

    public static final class RecommendProduct implements Serializable {

        @SerializedName("product_id")
        public long productId;

        @SerializedName("shop_id")
        public long shopId;

        @SerializedName("title")
        public String title;

        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("rec_reason")
        public String recReason;

        @SerializedName("price")
        public double price;

        @SerializedName("origin_price")
        public double originPrice;

        @SerializedName("discount_tags")
        public List<DiscountTag> discountTags;

        public static final class DiscountTag implements Serializable {

            @SerializedName("id")
            public long id;

            @SerializedName("text")
            public String text;
        }
    }
}
