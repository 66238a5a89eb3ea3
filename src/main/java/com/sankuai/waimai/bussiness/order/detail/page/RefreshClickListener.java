/*
 * Handles taps on the refresh icon. It logs a view event with the order's businessType, or 0 when
 * no detail is loaded yet. It then clears the presenter's isAutoRefresh flag, calls
 * loadOrder(true, true), and reports a page change through refreshCallback.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class RefreshClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderDetailView orderDetailView;

    public RefreshClickListener(OrderDetailView orderDetailView) {
        this.orderDetailView = orderDetailView;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        OrderDetailPresenter presenter = this.orderDetailView.getPresenter();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = OrderDetailPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, presenter, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, presenter, changeQuickRedirect3, false, "");
        } else {
            JudasLogger.view("").put("business_type", presenter.orderDetail == null ? 0 : presenter.orderDetail.businessType)
                    .send();
            // The flag is cleared before loadOrder runs, so the load starts with it false.
            presenter.isAutoRefresh = false;
            presenter.loadOrder(true, true);
        }
        // This runs even when a presenter patch replaced the log and the load, though not when
        // this listener's own patch was taken.
        this.orderDetailView.refreshCallback.onPageChanged();
    }
}
