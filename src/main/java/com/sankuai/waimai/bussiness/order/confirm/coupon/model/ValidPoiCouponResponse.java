package com.sankuai.waimai.bussiness.order.confirm.coupon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A group of shop coupons by state: 1 usable, 2 not usable, 5 to be received. */
public class ValidPoiCouponResponse implements Serializable {
    @SerializedName("poi_coupon_valid")
    public int poiCouponValid;
    @SerializedName("poi_coupon_info_list")
    public List<CouponInfo> poiCouponInfoList;
    @SerializedName("use_tip")
    public String useTip;
    @SerializedName("use_tip_link")
    public String useTipLink;
}
