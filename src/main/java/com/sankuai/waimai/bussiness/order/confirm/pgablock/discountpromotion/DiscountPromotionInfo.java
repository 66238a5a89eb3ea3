/*
 * Gson-mapped data for the discount block: the price on which a coupon can be used, the discount
 * entries and the shop's first category id, read by DiscountPromotionViewModel.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.discountpromotion;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.api.submit.model.DiscountItem;

import java.util.List;

public class DiscountPromotionInfo {
    @SerializedName("can_use_coupon_price")
    public double canUseCouponPrice;

    @SerializedName("discounts")
    public List<DiscountItem> discountItems;

    @SerializedName("poi_first_cate_id")
    public long poiFirstCateId;

}
