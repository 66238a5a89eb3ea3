/*
 * Bridges status-map events back into the order detail screen. A status change updates the
 * screen's toolbar state, and a retry asks the screen's presenter to reload the order. Each
 * callback first lets PatchProxy take the call when a patch is registered for it, and otherwise
 * runs its own body.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.ui.component.orderDetail.StatusMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailActivity$12 implements StatusMapView.OnStatusListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once in the constructor; both callbacks act on this screen.
     */
    public final /* synthetic */ OrderDetailActivity this$0;

    public OrderDetailActivity$12(OrderDetailActivity orderDetailActivity) {
        this.this$0 = orderDetailActivity;
    }

    @Override // com.meituan.android.legwork.ui.component.orderDetail.StatusMapView.OnStatusListener
    public final void onStatusChanged(int i) {
        // The status int is boxed into the argument array so that a patch receives the same value.
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a86968d3a667c5d3e55d0f6e74596a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a86968d3a667c5d3e55d0f6e74596a1");
        } else {
            // The status value is passed through unchanged, and the screen decides how the toolbar
            // reacts to it.
            OrderDetailActivity.updateToolbarState(this.this$0, i);
        }
    }

    @Override // com.meituan.android.legwork.ui.component.orderDetail.StatusMapView.OnStatusListener
    public final void onRetry() {
        // With no arguments, a patch fully replaces the retry, including the reload.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f84aaba5898ecc3e76ecc5a1500183a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f84aaba5898ecc3e76ecc5a1500183a3");
        } else {
            ((OrderPayPresenter) this.this$0.presenter).refresh();
        }
    }
}
