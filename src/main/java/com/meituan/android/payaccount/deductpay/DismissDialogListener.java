/*
 * Button listener that only dismisses the dialog it is given, shared as one stateless instance.
 * DeductDetailActivity uses it for the close dialog's left button.
 */
package com.meituan.android.payaccount.deductpay;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogListener implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single instance is enough because the listener keeps no state.
     */
    private static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "e152b31a6734d6bcd0acfa5e84ab7c92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "e152b31a6734d6bcd0acfa5e84ab7c92");
            return;
        }
        // Delegates to DeductDetailActivity.dismissDialog, which skips a null dialog.
        DeductDetailActivity.dismissDialog(dialog);
    }

    public static BasePayDialog.OnButtonClickListener getInstance() {
        return INSTANCE;
    }
}
