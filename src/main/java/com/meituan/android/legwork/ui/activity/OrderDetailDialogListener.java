/*
 * Confirm listener for CommonDialog whose only action on confirm is the order detail activity's
 * trackPageClick. It is built through a public constructor, and only this class's patch hook is
 * checked.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailDialogListener implements CommonDialog.OnConfirmListener {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailActivity activity;

    public OrderDetailDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8e9f5ac092532aaf00e09ef9bf215407", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8e9f5ac092532aaf00e09ef9bf215407");
        } else {
            this.activity.trackPageClick();
        }
    }
}
