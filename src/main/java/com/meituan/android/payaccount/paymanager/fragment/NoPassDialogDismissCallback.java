/*
 * Handles the keep-using button of the close-no-pass-pay dialog by forwarding the dialog to the
 * static SetNoPassPayFragment.onNoPassDialogDismiss. No fragment is held and no field is written
 * here, so a single shared instance is used.
 */
package com.meituan.android.payaccount.paymanager.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 弹窗点击“继续使用”的回调
 */
public final class NoPassDialogDismissCallback implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created eagerly; getInstance always returns this object.
     */
    private static final NoPassDialogDismissCallback instance = new NoPassDialogDismissCallback();

    public static BasePayDialog.OnButtonClickListener getInstance() {
        return instance;
    }

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "49d512b3ad0899e4109f4f1a7d48fe0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "49d512b3ad0899e4109f4f1a7d48fe0f");
            return;
        }

        SetNoPassPayFragment.onNoPassDialogDismiss(dialog);
    }
}
