/*
 * Cancels the payment when the dialog is clicked: it asks PayActivity to cancel, passing the
 * fragment's context and a cancel message taken from resources.
 */
package com.meituan.android.pay.fragment;

import android.app.Dialog;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 对话框点击后携带取消文案通知 PayActivity
 */
public final class CancelDialogListener implements BasePayDialog.OnDialogClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifyPasswordFragment fragment;

    public CancelDialogListener(VerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "");
        } else if (PatchProxy.isSupport(new Object[]{dialog}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "");
        } else {
            // Both the context and the message are read from the fragment at click time, not at
            // construction.
            PayActivity.cancelPay(fragment.getContext(), fragment.getString(R.string.mpay__cancel_msg8));
        }
    }
}
