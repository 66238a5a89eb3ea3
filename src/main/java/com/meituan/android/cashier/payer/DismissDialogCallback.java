/*
 * Provides one shared BasePayDialog button callback that dismisses the dialog it is given;
 * UpsePayer uses it for the button on its error dialog.
 */
package com.meituan.android.cashier.payer;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogCallback implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The callback holds no state, so one eager instance serves every dialog.
     */
    private static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    public static BasePayDialog.OnClickListener getDismissCallback() {
        return INSTANCE;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "239be1aae9b368719b7b53915763b882", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "239be1aae9b368719b7b53915763b882");
            return;
        }
        // The dialog comes from the argument rather than from a stored field, which is why a
        // single instance can be shared safely across dialogs.
        dialog.dismiss();
    }
}
