package com.sankuai.waimai.store.manager.coupon;

public interface CouponManager {
}
