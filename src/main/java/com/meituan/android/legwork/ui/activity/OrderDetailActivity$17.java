/*
 * Handles the goods-pay dialog's outcomes on the order detail screen. Confirming records a click
 * statistic tagged with the presenter's base parameters. It then asks the presenter to load goods
 * payment with the current user token from HostInfo. Dismissing reloads the order through the
 * presenter. Both check PatchProxy first.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.common.hostInfo.HostInfo;
import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.dialog.GoodsPayDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailActivity$17 implements GoodsPayDialogFragment.GoodsPayCallback {
    public static ChangeQuickRedirect quickRedirect;
    public final /* synthetic */ OrderDetailActivity this$0;

    public OrderDetailActivity$17(OrderDetailActivity orderDetailActivity) {
        this.this$0 = orderDetailActivity;
    }

    @Override // com.meituan.android.legwork.ui.dialog.GoodsPayDialogFragment.GoodsPayCallback
    public final void onPayConfirmed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a81f5d19a9bcafe752a39d39a72e591", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a81f5d19a9bcafe752a39d39a72e591");
            // Returning here means a patch replaces both the statistic and the payment request.
            return;
        }
        // The statistic is sent before the payment request, so the click is already recorded if
        // loadGoodsPay throws. The user token is read from the HostInfo singleton at confirm time,
        // not when the callback is built.
        StatisticsReporter.reportClick(this.this$0, "b_6l5rbhwu", "paotui_c_orddtl_sw", ((OrderPayPresenter) this.this$0.presenter).getBaseStatParams());
        ((OrderPayPresenter) this.this$0.presenter).loadGoodsPay(HostInfo.getInstance().getUserToken());
    }

    @Override // com.meituan.android.legwork.ui.dialog.GoodsPayDialogFragment.GoodsPayCallback
    public final void onDismissed() {
        // Unless a patch takes over, dismissal reloads the order so the screen reflects any change
        // made while the dialog was open.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54860b326b74cbfa230f7b5623afc036", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54860b326b74cbfa230f7b5623afc036");
        } else {
            ((OrderPayPresenter) this.this$0.presenter).refresh();
        }
    }
}
