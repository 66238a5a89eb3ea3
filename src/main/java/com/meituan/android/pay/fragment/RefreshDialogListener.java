/*
 * Makes the fragment refresh when the dialog is clicked. After redirect checks on this listener
 * and on VerifyPasswordFragment, the click is passed to the fragment's refresh method.
 */
package com.meituan.android.pay.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点刷新的监听事件
 */
public final class RefreshDialogListener implements BasePayDialog.OnDialogClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This fragment is refreshed on every click of the dialog button the listener is attached to.
     */
    private final VerifyPasswordFragment fragment;

    public RefreshDialogListener(VerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "");
            return;
        }
        final VerifyPasswordFragment fragment = this.fragment;
        if (PatchProxy.isSupport(new Object[]{dialog}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "");
        } else {
            // The default path ignores the dialog argument and acts only on the fragment.
            fragment.refresh();
        }
    }
}
