/*
 * Watches the coupon flow layout on each pre-draw until the child at the header's
 * foldKangarooIndex exists, then unregisters itself. If that index is zero or less, or the child's
 * left edge is at screen x 100 or more, it first clears the header's autoScrollPending flag and
 * sends a view log.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class ChildLocationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect patchRedirect;
    public final CouponHeaderView header;

    public ChildLocationPreDrawListener(CouponHeaderView couponHeaderView) {
        this.header = couponHeaderView;
    }

    @Override
    public final boolean onPreDraw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        View childAt = this.header.couponFlowLayout.getChildAt(this.header.foldKangarooIndex);
        int[] iArr = new int[2];
        // No child at that index yet, so the listener stays registered and the check repeats on
        // the next frame; returning true lets this frame draw.
        if (childAt == null) {
            return true;
        }
        childAt.getLocationOnScreen(iArr);
        if (this.header.foldKangarooIndex <= 0 || iArr[0] >= 100) {
            this.header.autoScrollPending = false;
            JudasLogger.view("").setEventId("").send();
            this.header.couponFlowLayout.getViewTreeObserver().removeOnPreDrawListener(this);
            return true;
        }
        // An index above zero with the child left of x 100 only unregisters: autoScrollPending
        // keeps its value and no log is sent.
        this.header.couponFlowLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
