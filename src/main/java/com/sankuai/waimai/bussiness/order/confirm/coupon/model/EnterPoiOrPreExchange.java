/*
 * Holds an enter channel code and an optional pre-exchange result, which wraps a CouponInfo with a
 * main title and a sub title; Gson fills every field from the keys named in @SerializedName.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class EnterPoiOrPreExchange implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("enter_channel")
    public int enterChannel;
    /**
     * Null when the key is absent, so reads of the nested coupon need a null check.
     */
    @SerializedName("pre_exchange_poi_coupon")
    public PreExchangePoiCoupon preExchangePoiCouponResult;

    public static final class PreExchangePoiCoupon implements Serializable {
        @SerializedName("poi_coupon_info")
        public CouponInfo poiCouponInfo;
        @SerializedName("main_title")
        public String mainTitle;
        @SerializedName("sub_title")
        public String subTitle;
    }
}
