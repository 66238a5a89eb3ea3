package com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A food of the checkout preview as the server returns it. */
public class OrderFoodOutput implements Serializable {
    @SerializedName("wm_food_spu_id")
    public long spuId;
    @SerializedName("wm_food_sku_id")
    public long id;
    @SerializedName("food_name")
    public String name;
    @SerializedName("food_price")
    public double price;
    @SerializedName("origin_food_price")
    public double originalPrice;
    @SerializedName("unit")
    public String unit;
    @SerializedName("count")
    public int count;
    @SerializedName("sub_total_price")
    public double subTotalPrice;
    @SerializedName("sub_box_total_price")
    public double subBoxTotalPrice;
    @SerializedName("sub_box_total_price_desc")
    public String subBoxTotalPriceDesc;
    @SerializedName("product_label")
    public String productLabel;
    @SerializedName("food_label_url")
    public String foodLabelUrl;
    @SerializedName("vip_label_url")
    public String vipLabelUrl;
    @SerializedName("cart_id")
    public int cartId;
    @SerializedName("spec")
    public String spec;
    @SerializedName("activity_tag")
    public String activityTag;
    @SerializedName("picture")
    public String picture;
    @SerializedName("attrs")
    public List<Attr> attrs;
    @SerializedName("act_info_list")
    public List<ActInfo> actInfoList;
    @SerializedName("activity_extra")
    public String activityExtra;

    public static class Attr implements Serializable {
        @SerializedName("id")
        public long id;
        @SerializedName("value")
        public String value;
    }

    public static class ActInfo implements Serializable {
        @SerializedName("act_tip")
        public String actTip;
    }
}
