package com.sankuai.waimai.bussiness.order.confirm.coupon.model;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The coupons usable for an order. The list stays JSON: the coupon page reads each coupon with
 * Coupon.parseCouponsWithIndex, which takes the coupon's own keys ("coupon_view_id", "valid", ...).
 */
public class GetValidCouponListResponse implements Serializable {
    @SerializedName("coupon_list")
    public JsonArray couponList;
}
