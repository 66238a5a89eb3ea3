/*
 * Holds one shop's cart as Gson reads it from JSON, with nested discount and recommendation
 * records, and exposes it through the CartSummary getters. Most getters return the raw fields, so
 * a null productList or description reaches callers unchanged. toOrderedFoods turns the product
 * list into OrderedFood entries, one per product in list order. It returns null rather than an
 * empty list when there are no products. getTag always returns an empty string.
 */
package com.sankuai.waimai.sa.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.ArrayList;
import java.util.List;

public final class PoiCart implements CartSummary {
    /**
     * Shared by every instance. When PatchProxy reports support for a method through this field,
     * that method's body is skipped and the patched result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * hidden and available have no SerializedName, so Gson reads them under their own field names.
     */
    public boolean hidden;
    public boolean available;

    @SerializedName("wm_poi_id")
    public long poiId;

    @SerializedName("name")
    public String name;

    @SerializedName("pic_url")
    public String picUrl;

    @SerializedName("distance")
    public String distance;

    @SerializedName("product_list")
    public List<Product> productList;

    @SerializedName("total_price")
    public double totalPrice;

    @SerializedName("origin_total_price")
    public double originTotalPrice;

    @SerializedName("pack_price")
    public double packPrice;

    @SerializedName("activity_text")
    public String activityText;

    @SerializedName("description")
    public String description;

    @SerializedName("shipping_time")
    public String shippingTime;

    @SerializedName("discount_info")
    public List<DiscountInfo> discountInfo;

    @SerializedName("sale_msg")
    public String saleMsg;

    @SerializedName("recommend_info")
    public RecommendInfo2 recommendInfo;

    @SerializedName("more_recommend")
    public List<SAMoreRecommend> moreRecommend;

    @SerializedName("skip_type")
    public int skipType;

    @SerializedName("activity_icon_url")
    public String activityIconUrl;

    @SerializedName("package_id")
    public String packageId;

    @SerializedName("discount_price")
    public double discountPrice;

    @Override
    public long getWmPoiId() {
        return poiId;
    }

    @Override
    public List<Product> getProductList() {
        return productList;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getActivityText() {
        return activityText;
    }

    @Override
    public double getPackPrice() {
        return packPrice;
    }

    @Override
    public double getTotalPrice() {
        return totalPrice;
    }

    @Override
    public double getOriginTotalPrice() {
        return originTotalPrice;
    }

    public List<OrderedFood> toOrderedFoods() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // While a patch is active, the dispatcher's result is returned directly and the conversion
        // below never runs.
        if (PatchProxy.isSupport(args, this, redirect, false, "ceaa40866e27c597c6e78d4f636efd3e", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, false, "ceaa40866e27c597c6e78d4f636efd3e");
        }
        // Both a null list and an empty list return null, so callers must check for null before
        // iterating. A cart with two products yields a two-element list.
        if (CollectionUtils2.isEmpty(productList)) {
            return null;
        }
        List<OrderedFood> list = new ArrayList<>();
        for (Product product : productList) {
            // Each Product does its own conversion, so the result keeps the order of productList.
            OrderedFood orderedFood = product.convert2OrderFood();
            list.add(orderedFood);
        }
        return list;
    }

    @Override
    public String getTag() {
        return "";
    }

    /**
     * Gson maps each element of the discount_info array into one of these.
     */
    public static final class DiscountInfo {
        @SerializedName("name")
        public String name;

        @SerializedName("info")
        public String info;
    }

    /**
     * Holds the reason text and icon URL read from the recommend_info object.
     */
    public static final class RecommendInfo2 {
        @SerializedName("reason")
        public String reason;

        @SerializedName("icon_url")
        public String iconUrl;
    }
}
