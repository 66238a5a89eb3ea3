/*
 * Dismiss callback for OrderFlowDialogFragment that makes the order detail activity call
 * reloadData once the dialog is dismissed. It is built through a public constructor.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.ui.component.orderDetail.OrderFlowDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderFlowDialogListener implements OrderFlowDialogFragment.DismissCallback {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailActivity activity;

    public OrderFlowDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1e03f1efce84ab1beceaea1d79695eb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1e03f1efce84ab1beceaea1d79695eb8");
        } else {
            // Only this class's patch hook is checked before the reload.
            this.activity.reloadData();
        }
    }
}
