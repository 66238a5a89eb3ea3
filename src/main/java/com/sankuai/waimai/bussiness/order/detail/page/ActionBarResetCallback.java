/*
 * Expand-status callback that holds the page controller and, on every status change, puts the
 * controller's action bar back to its ratio-0 state with the image reported as visible, unless a
 * redirect takes the call.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActionBarResetCallback implements OrderDetailPageController.ExpandStatusCallback {

    public static ChangeQuickRedirect quickRedirect;
    public final OrderDetailPageController pageController;

    public ActionBarResetCallback(OrderDetailPageController orderDetailPageController) {
        this.pageController = orderDetailPageController;
    }

    @Override // com.sankuai.waimai.bussiness.order.detail.page.OrderDetailPageController.ExpandStatusCallback
    public final void onExpandChanged(boolean expanded) {
        Object[] objArr = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf2cf77046c4a24a3e0b3e0f6790102c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf2cf77046c4a24a3e0b3e0f6790102c");
        } else if (this.pageController.actionBar != null) {
            // The expanded flag is not consulted, so every call resets to ratio 0. A null action
            // bar is skipped because the field is assigned from outside and may still be empty.
            this.pageController.actionBar.updateExpandRatio(0.0f, true);
        }
    }
}
