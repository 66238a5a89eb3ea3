package com.sankuai.waimai.store.coupon.collect;

public class CouponCollector {
}
