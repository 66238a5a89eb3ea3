/*
 * Handles the keep-using button of the close-flash-pay dialog by forwarding the dialog to the
 * static SetNoPassPayFragment.onFlashPayDialogDismiss. It holds no fragment, so one shared
 * instance serves every such dialog.
 */
package com.meituan.android.payaccount.paymanager.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 弹窗点击“继续使用”的回调
 */
public final class FlashPayDialogDismissCallback implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once when the class loads; getInstance always returns this same object.
     */
    private static final FlashPayDialogDismissCallback instance = new FlashPayDialogDismissCallback();

    public static BasePayDialog.OnButtonClickListener getInstance() {
        return instance;
    }

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "262b8a0d2b89f9730cf0b2465dcee318", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "262b8a0d2b89f9730cf0b2465dcee318");
            return;
        }

        SetNoPassPayFragment.onFlashPayDialogDismiss(dialog);
    }
}
