/*
 * Compares the anchor's current screen coordinates with the anchorLocation saved by
 * positionWindow. An exact match only swaps the adapter data; any difference also dismisses the
 * popup and positions it again. It reads popup.adapter and popup.anchorView directly, so it relies
 * on show() having run first.
 */
package com.sankuai.waimai.bussiness.order.base.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Refreshes the popup's items and moves it if its anchor has changed position on screen.
 */
public final class PositionRefreshTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderMorePopup popup;
    /**
     * Passed only to adapter.setData; popup.buttonItems is not reassigned, so row clicks and
     * exposure events still use that list.
     */
    public final List items;

    public PositionRefreshTask(OrderMorePopup popup, List items) {
        this.popup = popup;
        this.items = items;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "beaed76731f591116bb8fb51deaac19b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "beaed76731f591116bb8fb51deaac19b");
            return;
        }
        int[] location = new int[2];
        this.popup.anchorView.getLocationOnScreen(location);
        // Both x and y must match exactly; a shift of one pixel on either axis takes the
        // reposition path.
        if (location[0] == this.popup.anchorLocation[0] && location[1] == this.popup.anchorLocation[1]) {
            this.popup.adapter.setData(this.items);
            return;
        }
        this.popup.dismiss();
        // New data is set before positionWindow, which sizes the popup from adapter.getCount().
        this.popup.adapter.setData(this.items);
        this.popup.positionWindow(this.popup.anchorView);
    }
}
