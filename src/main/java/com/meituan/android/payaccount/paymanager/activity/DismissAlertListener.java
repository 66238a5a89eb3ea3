/*
 * Closes whichever dialog invokes it, as a BasePayDialog button callback. It holds no state, so
 * the one shared instance from getInstance can serve any number of dialogs.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissAlertListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built eagerly when the class loads; the implicit public constructor still allows other
     * instances.
     */
    private static final DismissAlertListener instance = new DismissAlertListener();

    public static BasePayDialog.OnDialogClickListener getInstance() {
        return instance;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect = DismissAlertListener.changeQuickRedirect;
        // With a PatchProxy redirect present, the dialog is left to the redirect and not dismissed
        // here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4698c3fbd659c6031858e65b5a27719d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4698c3fbd659c6031858e65b5a27719d");
            return;
        }
        dialog.dismiss();
    }
}
