/*
 * Holds the fixed coupon list path and returns it through a static getter.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.request;

public final class CouponListUrl {
    private static String couponListPath = "/user/coupons/list";

    public static String getCouponListPath() {
        return couponListPath;
    }
}
