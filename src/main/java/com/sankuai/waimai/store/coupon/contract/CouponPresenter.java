package com.sankuai.waimai.store.coupon.contract;

public class CouponPresenter {
}
