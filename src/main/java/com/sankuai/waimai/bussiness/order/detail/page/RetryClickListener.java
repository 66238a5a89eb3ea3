/*
 * Handles taps on the retry control. It asks the presenter to refresh the order and then shows the
 * page's loading message again.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderDetailView orderDetailView;

    public RetryClickListener(OrderDetailView orderDetailView) {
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
        this.orderDetailView.getPresenter().refreshOrder();
        // The loading message stays until something calls showContent on the view.
        this.orderDetailView.showLoading();
    }
}
