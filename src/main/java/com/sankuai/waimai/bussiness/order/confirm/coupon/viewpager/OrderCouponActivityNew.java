package com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager;

import android.support.v4.app.Fragment;

import com.sankuai.waimai.bussiness.order.confirm.coupon.CouponView;

/**
 * The checkout's coupon page (the selectcoupon link): the shop's coupons for the order the
 * checkout sends, reduce coupons on the first tab and goods coupons on the second.
 */
public class OrderCouponActivityNew extends AbsCouponActivity {

    @Override
    @SuppressWarnings("unchecked")
    public Class<? extends Fragment>[] createFragmentClasses() {
        return new Class[]{PoiCouponListFragment.class, GoodsCouponListFragment.class};
    }

    /** Reloads every tab. */
    @Override
    public void refreshData() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CouponView && fragment.isAdded()) {
                ((CouponView) fragment).reload();
            }
        }
    }
}
