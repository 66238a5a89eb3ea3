package com.sankuai.waimai.bussiness.order.crossconfirm.block.meituancoupon;

import com.sankuai.waimai.bussiness.order.confirm.model.OrderConfirmInfo;

/** What the platform coupon row shows and what its coupon list is asked with. */
public class MeituanCouponModel {
    public long poiId = -1;
    public String couponData;
    public double canUseCouponPrice;
    public String activityInfoForCoupon = "";
    public OrderConfirmInfo confirmInfo;
    public boolean couponSwitch;
    public boolean changed;
}
