package com.sankuai.waimai.store.coupon;

public class CouponDialogPresenter {
}
