/*
 * Narrows a goods-coupon title after layout. CouponPoiViewHolder.bindData posts it on the title
 * view once the title is given width 0 with weight 1.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EllipsisLayoutRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CouponPoiViewHolder viewHolder;

    public EllipsisLayoutRunnable(CouponPoiViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        Object[] parameters = new Object[0];
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "");
        } else if (this.viewHolder.titleText.getLayout().getEllipsisCount(0) <= 0) {
            this.viewHolder.titleText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
