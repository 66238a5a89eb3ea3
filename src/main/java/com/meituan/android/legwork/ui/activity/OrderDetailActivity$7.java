/*
 * Share-dialog callback for the order detail screen. Confirming a share reloads the order through
 * the screen's presenter, and share results are ignored.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.ui.component.orderDetail.ShareChannelDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailActivity$7 implements ShareChannelDialogFragment.ShareCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once in the constructor; it is the screen whose presenter is refreshed.
     */
    public final /* synthetic */ OrderDetailActivity val$activity;

    /**
     * This method has an empty body, so the type and result codes of a share have no effect here.
     */
    @Override // com.meituan.android.legwork.ui.component.orderDetail.ShareChannelDialogFragment.ShareCallback
    public final void onShareResult(int type, int result) {
    }

    public OrderDetailActivity$7(OrderDetailActivity orderDetailActivity) {
        this.val$activity = orderDetailActivity;
    }

    @Override // com.meituan.android.legwork.ui.component.orderDetail.ShareChannelDialogFragment.ShareCallback
    public final void onShareConfirmed() {
        // Unless a patch takes over, confirming reloads the order right away, whatever share
        // result arrives later.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "523ec05c7b3fa2474eb2ff0af9108ecf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "523ec05c7b3fa2474eb2ff0af9108ecf");
        } else {
            ((OrderPayPresenter) this.val$activity.presenter).refresh();
        }
    }
}
