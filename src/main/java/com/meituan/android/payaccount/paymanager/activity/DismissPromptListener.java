/*
 * Dismisses whatever dialog triggers its onClick, as a button callback for BasePayDialog. There is
 * no state, so one instance from getInstance can be shared across dialogs safely in turn.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissPromptListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single instance made at class load; the implicit public constructor is not hidden.
     */
    private static final DismissPromptListener instance = new DismissPromptListener();

    public static BasePayDialog.OnDialogClickListener getInstance() {
        return instance;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect = DismissPromptListener.changeQuickRedirect;
        // Under a PatchProxy redirect the dialog is not dismissed by this method; the redirect
        // decides.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1aef42b9952eabf80233d5eec695b0e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1aef42b9952eabf80233d5eec695b0e4");
            return;
        }
        dialog.dismiss();
    }
}
