/*
 * A coupon header view bound to its owning PoiHeaderBlock3, so that a tap on any coupon item is
 * passed to PoiHeaderBlock3.handleUserCollapse. That method collapses the header when the new
 * coupon is shown, and otherwise expands it and refreshes the activity block.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

/**
* 优惠文字tap头部 
*/
public final class CouponTapHeaderBlock extends CouponHeaderView {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    public final PoiHeaderBlock3 block;

    public CouponTapHeaderBlock(PoiHeaderBlock3 block, Context context, String tag, OrderManager
            orderManager, View parent, boolean refreshMenu) {
        super(context, tag, orderManager, parent, true);
        this.block = block;
    }

    @Override
    public final void onCouponClick(View v, final Poi.PoiCouponItem coupon, int position) {
        if (PatchProxy.isSupport(new Object[]{v, coupon, Integer.valueOf(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v, coupon, Integer.valueOf(position)}, this, changeQuickRedirect, false, "");
        } else {
            // The coupon and position are not used: every tap leads to the same collapse-or-expand
            // decision in the owning block.
            PoiHeaderBlock3.handleUserCollapse(block);
        }
    }
}
