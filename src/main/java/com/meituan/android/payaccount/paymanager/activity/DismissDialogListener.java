/*
 * Dismisses the dialog passed to its onClick and does nothing else. Because it keeps no state,
 * getInstance hands the same shared object to every dialog button that uses it.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Eager singleton; the class declares no constructor, so the default public one remains
     * usable.
     */
    private static final DismissDialogListener instance = new DismissDialogListener();

    public static BasePayDialog.OnDialogClickListener getInstance() {
        return instance;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect = DismissDialogListener.changeQuickRedirect;
        // If PatchProxy has a redirect for this method, the redirect runs and the dialog is not
        // dismissed here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "70e94a0780d236affa6845f13ac6728e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "70e94a0780d236affa6845f13ac6728e");
            return;
        }
        dialog.dismiss();
    }
}
