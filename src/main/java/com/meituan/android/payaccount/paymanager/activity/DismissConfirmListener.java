/*
 * Closes the dialog that calls it, acting as a BasePayDialog button callback. Having no fields,
 * the single instance returned by getInstance can be shared by every dialog that needs this
 * behaviour.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissConfirmListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once at class load; no constructor is declared, so new still works.
     */
    private static final DismissConfirmListener instance = new DismissConfirmListener();

    public static BasePayDialog.OnDialogClickListener getInstance() {
        return instance;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect = DismissConfirmListener.changeQuickRedirect;
        // A PatchProxy redirect for this method takes over completely, and dismiss is then not
        // called here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f35a1bb261bb3e8332e3585b9171547", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f35a1bb261bb3e8332e3585b9171547");
            return;
        }
        dialog.dismiss();
    }
}
