package com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager;

/** The second tab of the coupon page: the goods coupons (usable, unusable) of the same answer. */
public class GoodsCouponListFragment extends PoiCouponListFragment {

    @Override
    protected void showCoupons(CouponPageBuilder pages) {
        CouponPageBuilder.CouponSubGroup group = pages.unavailableGroup;
        adapter.setCouponData(group.coupons, group.validCount, group.invalidCount, 0);
        showTip(group.useTip, group.useTipLink, group.coupons.isEmpty());
    }

    /** The adapter's coupon type: 3, goods coupons. */
    @Override
    protected int getPageCouponType() {
        return 3;
    }

    @Override
    protected String getSelectedIdKey() {
        return "goods_coupon_view_id";
    }
}
