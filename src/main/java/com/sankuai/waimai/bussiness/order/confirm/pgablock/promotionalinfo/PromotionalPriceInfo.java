/*
 * Gson-mapped price amounts for the promotional block, read by PromotionalInfoViewModel.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.promotionalinfo;

import com.google.gson.annotations.SerializedName;

public class PromotionalPriceInfo {
    /** 原价。 */
    @SerializedName("original_price")
    public double originalPrice;
    /**
     * Keys absent from the JSON leave these doubles at 0.0.
     */
    @SerializedName("total")
    public double total;
    @SerializedName("actual_pay_total")
    public double actualPayTotal;
    @SerializedName("total_discount_price")
    public double totalDiscountPrice;
}
