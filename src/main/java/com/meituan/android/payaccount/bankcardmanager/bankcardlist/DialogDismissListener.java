/*
 * A stateless dialog click listener that dismisses the dialog it is given; getInstance returns one
 * shared instance for every caller.
 */
package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements BasePayDialog.OnDialogClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds no state, so one instance, created when the class loads, can be reused across all
     * dialogs.
     */
    private static final DialogDismissListener INSTANCE = new DialogDismissListener();

    public static BasePayDialog.OnDialogClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "bc605e79d1921adcaa6c704da15f8450", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "bc605e79d1921adcaa6c704da15f8450");
            return;
        }
        dialog.dismiss();
    }

}
