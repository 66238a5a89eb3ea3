/*
 * Acts as a BasePayDialog button callback that dismisses the calling dialog. It carries no
 * per-dialog state, so the shared instance from getInstance is used for every dialog.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissNoticeListener implements BasePayDialog.OnDialogClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Initialised when the class loads; without a declared constructor, further instances can
     * still be created.
     */
    private static final DismissNoticeListener instance = new DismissNoticeListener();

    public static BasePayDialog.OnDialogClickListener getInstance() {
        return instance;
    }

    @Override
    public final void onClick(Dialog dialog) {
        Object[] objArr = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect = DismissNoticeListener.changeQuickRedirect;
        // A registered PatchProxy redirect handles the click instead, skipping the dismiss below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15d7a00fb9c33b28127fbfdcef0a54a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15d7a00fb9c33b28127fbfdcef0a54a3");
            return;
        }
        dialog.dismiss();
    }
}
