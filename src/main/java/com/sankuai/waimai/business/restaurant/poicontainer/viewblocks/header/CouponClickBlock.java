/*
 * A coupon header view whose coupon clicks go to the owning ShopHeaderDecoration, which expands
 * the header and then syncs its activity block with the current promotion info.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class CouponClickBlock extends CouponHeaderView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShopHeaderDecoration decoration;

    public CouponClickBlock(ShopHeaderDecoration shopHeaderDecoration, Context context, String str, OrderManager orderManager, View view, boolean z) {
        // The superclass always receives false as its last argument; the constructor's own boolean
        // is not passed on.
        super(context, str, orderManager, view, false);
        this.decoration = shopHeaderDecoration;
    }

    @Override
    public final void onCouponClick(View view, Poi.PoiCouponItem poiCouponItem, int i) {
        Object[] objArr = {view, poiCouponItem, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Robust hot-patch hook: when a patch is registered for this method, the patched code runs
        // and the body is skipped. The same pattern recurs throughout these classes.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        ShopHeaderDecoration.onCouponUsed(this.decoration);
    }
}
