package com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.CouponInfo;

import java.io.Serializable;
import java.util.List;

/** A page of the user's goods coupons. */
public class GetCouponsListResponse implements Serializable {
    @SerializedName("coupon_list")
    public List<CouponInfo> couponList;
}
