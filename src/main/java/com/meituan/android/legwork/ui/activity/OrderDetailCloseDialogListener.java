/*
 * Dialog listener that, when the dialog is cancelled, calls the order detail activity's
 * requestOrderDetail. Unlike the factory-built listeners, it is made through a public constructor.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailCloseDialogListener implements CommonDialog.DialogListener {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailActivity activity;

    public OrderDetailCloseDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1bb5de34d56c891082009e0a9b2c80c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1bb5de34d56c891082009e0a9b2c80c3");
        } else {
            // Only this class's patch hook is checked; there is no second check on the activity
            // side.
            this.activity.requestOrderDetail();
        }
    }
}
