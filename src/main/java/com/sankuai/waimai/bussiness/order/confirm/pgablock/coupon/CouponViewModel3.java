/*
 * Holds the coupon section's state: the typed data that the page supplies and a MerchantCouponData
 * that the view binds and the block reads. Each data change rewrites couponState's fields in place
 * from the new data, or resets them to empty values when the data is null.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon;

import android.support.annotation.NonNull;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.merchantcoupon.MerchantCouponData;
import com.sankuai.waimai.foundation.utils.StringUtils2;

/**
 * couponState is created once in the constructor and changed in place here, so the block and the
 * view keep working on one object.
 */
public final class CouponViewModel3 extends BlockViewModel<CouponState> {
    public static ChangeQuickRedirect quickRedirect;

    @NonNull
    MerchantCouponData couponState;

    public CouponViewModel3() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "51274ac4b94b1e96def4f3cb9bdf48c6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "51274ac4b94b1e96def4f3cb9bdf48c6");
            return;
        }
        couponState = new MerchantCouponData();
    }

    @Override
    public final void onDataChanged() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "97f1f228ed3ce2781a473191000484cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "97f1f228ed3ce2781a473191000484cf");
            return;
        }
        // The changed flag is cleared on every data change, whichever branch runs.
        super.onDataChanged();
        this.couponState.changed = false;
        if (this.data != null) {
            MerchantCouponData target = this.couponState;
            // poiId is reset to -1 on both paths; refreshView later fills in the page's value.
            target.poiId = -1L;
            target.canUseCouponPrice = this.data.canUseCouponPrice;
            this.couponState.couponInfo = this.data.couponInfo;
            MerchantCouponData activityTarget = this.couponState;
            // When extraInfo is missing or StringUtils2.isEmpty reports its text empty, the field
            // becomes "", so this path never leaves it null.
            activityTarget.activityInfoForCoupon = (this.data.extraInfo == null || StringUtils2.isEmpty(this.data.extraInfo.activityInfoForCoupon)) ? "" : this.data.extraInfo.activityInfoForCoupon;
            return;
        }
        // Null data zeroes the usable price and clears couponInfo, so no stale coupon stays bound.
        MerchantCouponData emptyTarget = this.couponState;
        emptyTarget.poiId = -1L;
        emptyTarget.canUseCouponPrice = 0.0d;
        this.couponState.couponInfo = null;
        this.couponState.activityInfoForCoupon = "";
    }
}
