package com.sankuai.waimai.business.page.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The home head's new-user area: its title, its activity pictures (single items) and its hot
 * sale section. The hot sale comes as a product list (templates a to c) or as categories of
 * products (template d); the views read it as an area of foods, as sections of foods and as food
 * cards, which HotProductViewModel.setHotSaleData fills from it.
 */
public class NewUserData implements Serializable {
    @SerializedName("title")
    public String title;

    @SerializedName("items")
    public List<SingleItem> items;

    @SerializedName("hot_sale")
    public NewUserAreaData hotSale;

    @SerializedName("extra")
    public Object extra;

    public static class SingleItem implements Serializable {
        @SerializedName("activity_id")
        public long activityId;

        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("scheme")
        public String scheme;
    }

    public static class NewUserAreaData implements Serializable {
        @SerializedName("template")
        public String template;

        @SerializedName("product_info")
        public ProductInfo productInfo;

        @SerializedName("category_info")
        public CategoryInfo categoryInfo;

        @SerializedName("area")
        public AreaInfo area;

        @SerializedName("block_info")
        public BlockInfo blockInfo;

        public static class ProductInfo implements Serializable {
            @SerializedName("product_list")
            public List<FoodItem> productList;
        }

        public static class CategoryInfo implements Serializable {
            @SerializedName("category_list")
            public List<Category> categoryList;
        }

        public static class Category implements Serializable {
            @SerializedName("tag")
            public String tag;

            @SerializedName("more_text")
            public String moreText;

            @SerializedName("product_list")
            public List<FoodItem> productList;
        }

        public static class AreaInfo implements Serializable {
            @SerializedName("title")
            public String title;

            @SerializedName("subtitle")
            public String subtitle;

            @SerializedName("scheme")
            public String scheme;

            @SerializedName("entry_id")
            public String entryId;

            @SerializedName("entry_item_id")
            public String entryItemId;

            @SerializedName("activity_id")
            public String activityId;

            @SerializedName("stid")
            public String stid;

            @SerializedName("food_items")
            public List<FoodItem> foodItems;
        }

        public static class BlockInfo implements Serializable {
            @SerializedName("title")
            public String title;

            @SerializedName("subtitle")
            public String subtitle;

            @SerializedName("sections")
            public List<Section> sections;

            @SerializedName("food_cards")
            public List<FoodCard> foodCards;
        }

        public static class Section implements Serializable {
            @SerializedName("more_text")
            public String moreText;

            @SerializedName("food_items")
            public List<FoodItem> foodItems;
        }

        public static class FoodCard implements Serializable {
            @SerializedName("tag")
            public String tag;

            @SerializedName("more_text")
            public String moreText;

            @SerializedName("items")
            public List<FoodItem> items;
        }

        public static class FoodItem implements Serializable {
            @SerializedName("id")
            public long id;

            @SerializedName("food_name")
            public String foodName;

            @SerializedName("image_url")
            public String imageUrl;

            @SerializedName("price")
            public String price;

            @SerializedName("origin_price")
            public String originPrice;

            @SerializedName("restaurant_name")
            public String restaurantName;

            @SerializedName("sale_tip")
            public String saleTip;

            @SerializedName("icon_text")
            public String iconText;

            @SerializedName("scheme")
            public String scheme;
        }
    }
}
