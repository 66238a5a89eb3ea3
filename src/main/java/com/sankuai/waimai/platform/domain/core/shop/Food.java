/*
 * Serializable, Gson-bound record for one dish, carrying prices, counts, stock, status and labels,
 * with each field bound to the JSON key named in its annotation. @Keep stops code shrinking from
 * stripping or renaming the class, which would break reflective binding. The class has no logic;
 * callers read and write the public fields directly.
 */
package com.sankuai.waimai.platform.domain.core.shop;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiShoppingCart;

import java.io.Serializable;
import java.util.List;

/**
 * 菜品
 */
@Keep
public class Food implements Serializable {

    @SerializedName("act_info_list")
    public List<PoiShoppingCart.ActivityInfo> activityInfoList;

    @SerializedName("activity_tag")
    public String activityTag;

    @SerializedName("attrs")
    public List<GoodsAttr> attrs;

    /**
     * Both the field name and the JSON key use this exact spelling, so renaming either one breaks
     * binding; the value stays raw text and is not parsed as a boolean.
     */
    @SerializedName("avaliable")
    public String avaliable;

    @SerializedName("box_num")
    public double boxNum;

    @SerializedName("box_price")
    public double boxPrice;

    @SerializedName("cart_id")
    public int cartId;

    @SerializedName("count")
    public int count;

    @SerializedName("description")
    public String description;

    @SerializedName("description_tip")
    public String descriptionTip;

    @SerializedName("id")
    public long id;

    /**
     * The JSON key is min_order_count, but the field is named minCount, so code that searches by
     * key text will not find it under its field name.
     */
    @SerializedName("min_order_count")
    public int minCount;

    @SerializedName("name")
    public String name;

    @SerializedName("original_price")
    public double originalPrice;

    @SerializedName("spu_id")
    public long spuId;

    @SerializedName("picture")
    public String picture;

    @SerializedName("praise_num")
    public int praiseNum;

    @SerializedName("price")
    public double price;

    @SerializedName("food_saled_num")
    public int saledNum;

    @SerializedName("spec")
    public String spec;

    @SerializedName("status")
    public int status;

    @SerializedName("stock")
    public int stock;

    /**
     * The text form of the subtotal comes from sub_total and the numeric form from
     * sub_total_price, and nothing here keeps the two in step.
     */
    @SerializedName("sub_total")
    public String sub_total;

    @SerializedName("unit")
    public String unit;

    @SerializedName("sub_total_price")
    public double subTotalPrice;

    /**
     * Held as an int rather than a boolean, so callers must compare it against specific values.
     */
    @SerializedName("show_original_price")
    public int showOriginalPrice;

    @SerializedName("food_label_url")
    public String labelUrl;

    /**
     * Hot-patch hook for the Robust library; because it is static, both Gson and Java
     * serialization skip it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
