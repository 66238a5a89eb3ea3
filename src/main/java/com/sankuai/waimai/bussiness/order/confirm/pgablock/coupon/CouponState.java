package com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.submit.model.CouponInfo;

import java.io.Serializable;

/** The data of a checkout coupon row: the chosen coupon and the prices the coupon list needs. */
public class CouponState implements Serializable {
    @SerializedName("coupon_info")
    public CouponInfo couponInfo;
    @SerializedName("coupon_data")
    public String couponData;
    @SerializedName("can_use_coupon_price")
    public double canUseCouponPrice;
    @SerializedName("total")
    public double total;
    @SerializedName("original_price")
    public double originalPrice;
    @SerializedName("activity_info")
    public ActivityInfo activityInfo;
    @SerializedName("extra_info")
    public ActivityInfo extraInfo;
    @SerializedName("collect_order_info")
    public long collectOrderInfo;
    @SerializedName("collect_param")
    public long collectParam;

    /** Activity data the coupon list request sends back. */
    public static class ActivityInfo implements Serializable {
        @SerializedName("activity_info_for_coupon")
        public String activityInfoForCoupon;
    }
}
