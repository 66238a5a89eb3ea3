/*
 * Declares one check that answers true or false for a given string.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

public interface CouponCheckCallback {
    boolean check(String data);
}
