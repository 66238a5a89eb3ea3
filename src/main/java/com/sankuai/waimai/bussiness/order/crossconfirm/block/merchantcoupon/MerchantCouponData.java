package com.sankuai.waimai.bussiness.order.crossconfirm.block.merchantcoupon;

import com.sankuai.waimai.business.order.submit.model.CouponInfo;

/** What the shop coupon row shows and what its coupon list is asked with. */
public class MerchantCouponData {
    public long poiId = -1;
    public CouponInfo couponInfo;
    public double canUseCouponPrice;
    public String activityInfoForCoupon = "";
    public boolean changed;
}
