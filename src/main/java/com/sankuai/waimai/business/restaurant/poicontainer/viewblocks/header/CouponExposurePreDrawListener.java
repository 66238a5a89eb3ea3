/*
 * Sends one exposure log per visible goods or poi coupon in a horizontal flow layout, on the first
 * pre-draw after registration. Child views and the items list are matched by index, so child i is
 * reported only when items holds a non-null entry at i. Each log carries the poi id from the
 * header's orderInfo.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

import java.util.List;

public final class CouponExposurePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect patchRedirect;
    public final HorizontalFlowLayout layout;
    public final List<Poi.PoiCouponItem> items;
    public final CouponHeaderView header;

    public CouponExposurePreDrawListener(CouponHeaderView couponHeaderView, HorizontalFlowLayout horizontalFlowLayout, List<Poi.PoiCouponItem> list) {
        this.header = couponHeaderView;
        this.layout = horizontalFlowLayout;
        this.items = list;
    }

    @Override
    public final boolean onPreDraw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Unregistering first makes the report happen on one pre-draw only, although later frames
        // redraw the layout.
        this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
        for (int i = 0; i < this.layout.getChildCount(); i++) {
            View childAt = this.layout.getChildAt(i);
            // The size check stops at the shorter of the two: with 4 children and 3 items, child 3
            // is skipped instead of reading past the list; invisible or gone children are skipped
            // too.
            if (childAt != null && childAt.getVisibility() == View.VISIBLE && i < this.items.size() && this.items.get(i) != null) {
                Poi.PoiCouponItem poiCouponItem = this.items.get(i);
                if (poiCouponItem.isGoodsCoupon() || poiCouponItem.isPoiCoupon()) {
                    // Coupon exposure report, patchable through the header's redirect
                    CouponHeaderView couponHeaderView = this.header;
                    Object[] exposeArgs = new Object[0];
                    ChangeQuickRedirect headerRedirect = CouponHeaderView.patchRedirect;
                    if (PatchProxy.isSupport(exposeArgs, couponHeaderView, headerRedirect, false, "",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(exposeArgs, couponHeaderView, headerRedirect, false, "");
                    } else {
                        JudasLogger.view("").setEventId("").addParam("", couponHeaderView.orderInfo.getPoiId()).send();
                    }
                }
            }
        }
        // Returning true lets the current frame draw as usual.
        return true;
    }
}
