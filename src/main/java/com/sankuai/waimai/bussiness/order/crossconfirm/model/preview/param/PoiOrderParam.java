package com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One shop's order in the request of a multi-shop checkout. */
public class PoiOrderParam {
    @SerializedName("wm_poi_id")
    public long poiId;
    @SerializedName("food_list")
    public List<OrderFoodInput> foodList;
    @SerializedName("expected_arrival_time")
    public long expectedArrivalTime;
    @SerializedName("coupon")
    public PoiOrderCouponParam coupon;
    /** The choices of the order's pay-mode, out-of-stock and privacy rows; none without the row. */
    @SerializedName("wm_order_pay_type")
    public Integer payType;
    @SerializedName("no_product_reminds_selected")
    public Integer noProductRemindsSelected;
    @SerializedName("privacy_selected")
    public Integer privacySelected;
}
