package com.sankuai.waimai.store.coupon;

public class CouponContext {
}
