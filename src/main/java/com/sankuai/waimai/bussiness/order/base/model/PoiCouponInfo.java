/*
 * Wraps the poi_coupon JSON object, whose title, desc and icon values Gson maps into the nested
 * CouponDisplay.
 */
package com.sankuai.waimai.bussiness.order.base.model;

import com.google.gson.annotations.SerializedName;

public final class PoiCouponInfo {
    @SerializedName("poi_coupon")
    public CouponDisplay poiCoupon;

    public final class CouponDisplay {
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        @SerializedName("icon")
        public String icon;
    }
}
