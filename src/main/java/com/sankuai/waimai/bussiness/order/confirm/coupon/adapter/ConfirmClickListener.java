/*
 * Handles a tap on a goods-coupon row: CouponPoiViewHolder.bindData sets one on the item view in
 * its type-3 branch and gives it the holder and that row's coupon. Unless PatchProxy reports a
 * patch for the call, the tap goes to CouponPoiViewHolder.getActionListener for the stored holder.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.user.api.coupon.model.Coupon;

public final class ConfirmClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CouponPoiViewHolder viewHolder;
    public final Coupon coupon;

    public ConfirmClickListener(CouponPoiViewHolder viewHolder, Coupon coupon) {
        this.viewHolder = viewHolder;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View view) {
        Object[] parameters = new Object[]{view};
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "");
        } else {
            CouponPoiViewHolder.getActionListener(this.viewHolder);
        }
    }
}
