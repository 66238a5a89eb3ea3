/*
 * Confirms turning flash pay off from the dialog that FlashPayToggleClickListener shows while both
 * no-pass pay and flash pay are on. It dismisses the dialog and requests the flipped flash pay
 * state. The current no-pass state and limit are passed unchanged.
 */
package com.meituan.android.payaccount.paymanager.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 弹窗点击“关闭”的回调
 */
public final class FlashPayCloseDialogCallback implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final SetNoPassPayFragment fragment;

    public FlashPayCloseDialogCallback(SetNoPassPayFragment fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "37c850339bd8749b58b6a5d4678a7cac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "37c850339bd8749b58b6a5d4678a7cac");
            return;
        }

        // If the fragment-level redirect applies, the dialog is not dismissed and no update is
        // requested.
        if (PatchProxy.isSupport(new Object[]{dialog}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "d6962099394c33a2f930ffacc39f6d73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "d6962099394c33a2f930ffacc39f6d73");
            return;
        }
        // The dialog argument may be null; dismissal is then skipped, but the update still runs.
        if (dialog != null) {
            dialog.dismiss();
        }
        // This dialog is only shown while flashPayOpened is true, so !flashPayOpened requests
        // false. For example, the call becomes (true, limit, false).
        fragment.updateNoPassPayStatus(fragment.noPassPayOpened, fragment.noPassPayLimit, !fragment.flashPayOpened);
    }
}
