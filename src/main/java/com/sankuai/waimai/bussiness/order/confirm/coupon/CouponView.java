/*
 * Contract for a coupon page: reload its data and report coupon ids.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon;

public interface CouponView {

    //重新加载优惠券数据
    void reload();

    long[] getCouponIds();
}
