/*
 * Holds the coupon state for the confirm-page coupon block and keeps a MeituanCouponModel in step
 * with it. On each data change the model is rebuilt from the state's coupon data, price and
 * activity info, with fixed defaults when the state is null. CouponBlock2.refreshView later fills
 * in poiId and confirmInfo before binding.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.meituancoupon.MeituanCouponModel;
import com.sankuai.waimai.foundation.utils.StringUtil;

public final class CouponViewModel2 extends com.meituan.android.cube.pga.viewmodel.BlockViewModel<CouponState> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The constructor creates this model and the class never replaces it, so it stays non-null
     * unless a patch takes over the constructor.
     */
    @NonNull
    MeituanCouponModel couponModel;

    public CouponViewModel2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1288658b02785cfaf7412ef217789c9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1288658b02785cfaf7412ef217789c9");
        } else {
            this.couponModel = new MeituanCouponModel();
        }
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "13f64cdd7d1f4f0aa05212671d08d6c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "13f64cdd7d1f4f0aa05212671d08d6c0");
            return;
        }
        super.onDataChanged();
        // The changed flag is cleared on every data change before the fields are rebuilt.
        this.couponModel.changed = false;
        if (this.data != null) {
            // poiId and confirmInfo are reset on both paths. CouponBlock2.refreshView sets them
            // again from the page before binding.
            this.couponModel.poiId = -1L;
            this.couponModel.couponData = this.data.couponData;
            this.couponModel.canUseCouponPrice = this.data.canUseCouponPrice;
            // An empty or missing activity string becomes "", so a null activityInfo yields ""
            // rather than null.
            this.couponModel.activityInfoForCoupon = (this.data.activityInfo == null || StringUtil.isEmpty(this.data.activityInfo.activityInfoForCoupon)) ? "" : this.data.activityInfo.activityInfoForCoupon;
            this.couponModel.confirmInfo = null;
            return;
        }
        this.couponModel.poiId = -1L;
        this.couponModel.couponData = null;
        this.couponModel.canUseCouponPrice = 0.0d;
        this.couponModel.activityInfoForCoupon = "";
        this.couponModel.confirmInfo = null;
    }
}
