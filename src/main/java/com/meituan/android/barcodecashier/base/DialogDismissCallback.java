/*
 * Shared click listener that closes whichever dialog was clicked by passing it to the static
 * BarCodeBaseActivity.dismissDialog, unless a Robust patch handles the click instead.
 */
package com.meituan.android.barcodecashier.base;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissCallback implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no per-dialog state, so one eagerly created instance serves every dialog, and
     * getInstance always returns it.
     */
    private static final DialogDismissCallback instance = new DialogDismissCallback();

    public static BasePayDialog.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(Dialog dialog) {
        Object[] os = {dialog};
        ChangeQuickRedirect changeQuickRedirect = DialogDismissCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "8a7df02288c76c9f4b767f598e7f45d3",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "8a7df02288c76c9f4b767f598e7f45d3");
            return;
        }
        BarCodeBaseActivity.dismissDialog(dialog);
    }
}
