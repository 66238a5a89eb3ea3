package com.sankuai.waimai.business.restaurant.comment.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.foundation.utils.GsonHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The goods detail page's "goes well with" packages: each package groups the goods recommended
 * with the one shown, their price and its parts; templateType 1 lists them sideways.
 */
public class RecommendPackage implements Serializable {
    public RecommendTitle mRecommendTitle;
    public int templateType;
    /** How adding a package to the cart goes (handed to the package dialog). */
    public int orderAction;
    public ArrayList<RecommendPackageItem> recommendItemList;

    public static class RecommendTitle implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("icon_urls")
        public List<String> iconUrls;
    }

    public static class RecommendPackageItem implements Serializable {
        @SerializedName("id")
        public long id;
        @SerializedName("group_id")
        public String groupId;
        @SerializedName("rec_reason")
        public String recReason;
        @SerializedName("activity_tips")
        public String activityTips;
        @SerializedName("price")
        public double price;
        @SerializedName("dishes")
        public List<RecommendDish> dishes;
        @SerializedName("price_details")
        public List<PriceDetail> priceDetails;

        public static class PriceDetail implements Serializable {
            @SerializedName("name")
            public String name;
            @SerializedName("count")
            public int count;
            @SerializedName("price")
            public double price;
            @SerializedName("icon_url")
            public String iconUrl;
        }
    }

    public static class RecommendDish implements Serializable {
        @SerializedName("id")
        public long id;
        @SerializedName("sku_id")
        public long skuId;
        @SerializedName("name")
        public String name;
        @SerializedName("alt_name")
        public String altName;
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("price")
        public double price;

        public boolean hasAltName() {
            return altName != null && !altName.isEmpty();
        }
    }

    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONObject title = jsonObject.optJSONObject("recommend_title");
        if (title != null) {
            mRecommendTitle = GsonHolder.getGson().fromJson(title.toString(), RecommendTitle.class);
        }
        templateType = jsonObject.optInt("template_type");
        orderAction = jsonObject.optInt("order_action");
        JSONArray items = jsonObject.optJSONArray("recommend_item_list");
        if (items != null) {
            recommendItemList = GsonHolder.getGson().fromJson(items.toString(),
                    new TypeToken<ArrayList<RecommendPackageItem>>() { }.getType());
        }
    }
}
