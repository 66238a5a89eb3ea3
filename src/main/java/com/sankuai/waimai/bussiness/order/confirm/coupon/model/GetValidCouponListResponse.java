package com.sankuai.waimai.bussiness.order.confirm.coupon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The coupons usable for an order. */
public class GetValidCouponListResponse implements Serializable {
    @SerializedName("coupon_list")
    public List<CouponInfo> couponList;
}
