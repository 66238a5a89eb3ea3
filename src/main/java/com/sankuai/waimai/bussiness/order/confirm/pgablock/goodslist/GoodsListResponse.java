/*
 * Gson-mapped goods list response whose fields are filled from the JSON keys named in
 * SerializedName; GoodsListViewModel turns it into display state, and GoodsListBlock reads
 * foodList, canUseCouponPrice and poiFirstCateId from it.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.goodslist;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.OrderFoodOutput;

import java.util.List;

public class GoodsListResponse {
    @SerializedName("foodlist")
    public List<OrderFoodOutput> foodList;
    @SerializedName("product_remind_tip")
    public String productRemindTip;
    @SerializedName("add_staple_food_clickable")
    public boolean addStapleFoodClickable;
    @SerializedName("can_use_coupon_price")
    public double canUseCouponPrice;
    @SerializedName("poi_first_cate_id")
    public long poiFirstCateId;
}
