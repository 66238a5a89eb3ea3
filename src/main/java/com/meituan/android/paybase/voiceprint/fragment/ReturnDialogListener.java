/*
 * Forwards a dialog click to the fragment's onDialogConfirm, the same default as the other dialog
 * listener here, but built through a public constructor rather than a factory. A patch on this
 * class, then one keyed to the fragment, can take over the click first.
 */
package com.meituan.android.paybase.voiceprint.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReturnDialogListener implements BasePayDialog.OnDialogClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoiceRecordBaseFragment fragment;

    public ReturnDialogListener(VoiceRecordBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final Dialog dialog) {
        Object[] args = {dialog};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fe7d501cd104297f1212b33bfaa5f652", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fe7d501cd104297f1212b33bfaa5f652");
            return;
        }
        // If either patch check applies, the method returns before onDialogConfirm, so the
        // fragment is not confirmed.
        Object[] fragmentArgs = {dialog};
        ChangeQuickRedirect fragmentRedirect = VoiceRecordBaseFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "df25fff72240702204410b11f1b176d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "df25fff72240702204410b11f1b176d3");
            return;
        }
        fragment.onDialogConfirm();
    }
}
