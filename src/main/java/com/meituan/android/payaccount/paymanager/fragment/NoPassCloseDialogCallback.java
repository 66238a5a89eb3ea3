/*
 * Confirms turning no-pass pay off from the dialog that NoPassPayToggleClickListener shows while
 * flash pay is on. It dismisses the dialog, requests both states off in one update, and reports
 * the switch action as "close".
 */
package com.meituan.android.payaccount.paymanager.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 弹窗点击“关闭”的回调
 */
public final class NoPassCloseDialogCallback implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final SetNoPassPayFragment fragment;

    public NoPassCloseDialogCallback(SetNoPassPayFragment fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "1fbc4cea0b4f9e28d9d189ef5201e825", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "1fbc4cea0b4f9e28d9d189ef5201e825");
            return;
        }

        // If the fragment-level redirect applies, the dialog stays open and no update or report
        // happens.
        if (PatchProxy.isSupport(new Object[]{dialog}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "1c793edf6b38fe641195a2897828e269", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, fragment, SetNoPassPayFragment.changeQuickRedirect, false, "1c793edf6b38fe641195a2897828e269");
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // This is reached only while noPassPayOpened is true, so the call becomes (false, limit,
        // false), which turns flash pay off together with no-pass pay.
        fragment.updateNoPassPayStatus(!fragment.noPassPayOpened, fragment.noPassPayLimit, !fragment.noPassPayOpened);
        // The report is made after the update request, in the same order as the unconfirmed close
        // path in NoPassPayToggleClickListener.
        fragment.reportSwitchAction("close");
    }
}
