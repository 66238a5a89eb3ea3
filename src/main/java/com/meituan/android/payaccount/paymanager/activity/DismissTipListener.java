/*
 * Button callback that closes the BasePayDialog it is attached to. No fields are kept, so the
 * shared instance from getInstance works for any dialog.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissTipListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly; since no constructor is declared, the default public constructor remains.
     */
    private static final DismissTipListener instance = new DismissTipListener();

    public static BasePayDialog.OnDialogClickListener getInstance() {
        return instance;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect = DismissTipListener.changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, it runs instead, and this code does
        // not dismiss the dialog.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "117a119b09a8a8ab6c7da53d8e852449", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "117a119b09a8a8ab6c7da53d8e852449");
            return;
        }
        dialog.dismiss();
    }
}
