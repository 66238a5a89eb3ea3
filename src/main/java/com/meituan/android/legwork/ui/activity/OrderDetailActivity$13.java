/*
 * Handles the two toolbar buttons on the order detail screen. Back goes through the screen's
 * normal back handling, and the status-map request switches the shared status map view into mode
 * 2. Both check PatchProxy before running locally, like the screen's other listeners.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.ui.component.orderDetail.GradientToolbarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailActivity$13 implements GradientToolbarView.OnToolbarClickListener {
    public static ChangeQuickRedirect quickRedirect;
    public final /* synthetic */ OrderDetailActivity this$0;

    public OrderDetailActivity$13(OrderDetailActivity orderDetailActivity) {
        this.this$0 = orderDetailActivity;
    }

    @Override // com.meituan.android.legwork.ui.component.orderDetail.GradientToolbarView.OnToolbarClickListener
    public final void onBackClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a385a515a9e3c99d2edb877be94fe99f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a385a515a9e3c99d2edb877be94fe99f");
        } else {
            // Calling onBackPressed instead of acting here makes the toolbar button behave like
            // the system back key.
            this.this$0.onBackPressed();
        }
    }

    @Override // com.meituan.android.legwork.ui.component.orderDetail.GradientToolbarView.OnToolbarClickListener
    public final void onStatusMapRequested() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6c2bbb96f6c4ceaedd4fb55803c2276", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b6c2bbb96f6c4ceaedd4fb55803c2276");
        } else {
            // Mode 2 is the mode the scroll listener checks before fading the toolbar. So this
            // request also turns on that fade for as long as the map is visible.
            this.this$0.statusMapView.switchMode(2);
        }
    }
}
