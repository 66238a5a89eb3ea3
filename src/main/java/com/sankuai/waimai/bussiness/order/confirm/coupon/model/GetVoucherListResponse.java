package com.sankuai.waimai.bussiness.order.confirm.coupon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A page of the user's coupons. */
public class GetVoucherListResponse implements Serializable {
    @SerializedName("coupon_list")
    public List<CouponInfo> couponList;
}
