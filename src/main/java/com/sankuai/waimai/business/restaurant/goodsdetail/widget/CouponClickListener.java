/*
 * Forwards a click to the CouponClickCallback held by a PoiCouponView2, reading the view's
 * callback field at click time, so whatever callback is set then is the one used; a null callback
 * makes the click do nothing.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CouponClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final PoiCouponView2 poiCouponView;

    public CouponClickListener(PoiCouponView2 view) {
        this.poiCouponView = view;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The check is negated here: the local body runs only when no patch claims this call.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69ca7a37000073d2dab87646e006d0bb", 4611686018427387906L)) {
            if (poiCouponView.callback != null) {
                poiCouponView.callback.onCouponClicked(v);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69ca7a37000073d2dab87646e006d0bb");
        }
    }
}
