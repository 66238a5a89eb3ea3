/*
 * A shared click listener for pay dialogs that closes the dialog it receives by passing it to
 * BankCardDetailActivity.closeDialog. It holds no state, so getInstance hands out one instance
 * created when the class loads.
 */
package com.meituan.android.payaccount.bankcardmanager.detail;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 关闭弹框
 */
public final class CloseDialogListener implements BasePayDialog.ClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Having no fields, one instance can serve every dialog at once.
     */
    private static final CloseDialogListener INSTANCE = new CloseDialogListener();

    public static BasePayDialog.ClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "");
            return;
        }

        BankCardDetailActivity.closeDialog(dialog);
    }

}
