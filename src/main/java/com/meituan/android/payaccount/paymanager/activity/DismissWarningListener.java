/*
 * Closes the dialog that invokes it, for use as a BasePayDialog button callback. It stores
 * nothing, so one shared instance from getInstance suffices for every dialog.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissWarningListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Made once at class load; the default public constructor still exists because none is
     * declared.
     */
    private static final DismissWarningListener instance = new DismissWarningListener();

    public static BasePayDialog.OnDialogClickListener getInstance() {
        return instance;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect = DismissWarningListener.changeQuickRedirect;
        // If a PatchProxy redirect exists for this method, it handles the click, and dismiss below
        // does not run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85fa39d646fcb97f95482447a90cc6db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85fa39d646fcb97f95482447a90cc6db");
            return;
        }
        dialog.dismiss();
    }
}
