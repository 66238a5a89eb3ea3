/*
 * Opens password retrieval from a dialog. It logs an analytics event on each click and, if the
 * fragment is still added, starts RetrievePasswordActivity from the fragment's activity and sets
 * the fragment's state to 0.
 */
package com.meituan.android.pay.fragment;

import android.app.Dialog;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击找回密码的监听事件
 */
public final class RetrievePasswordDialogListener implements BasePayDialog.OnDialogClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifyPasswordFragment fragment;

    public RetrievePasswordDialogListener(VerifyPasswordFragment fragment) {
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
            // The event is logged before the attachment check, so it is recorded even when nothing
            // is started.
            Analytics.logEvent("", null);
            // isAdded guards getActivity, which returns null once the fragment is detached.
            if (fragment.isAdded()) {
                RetrievePasswordActivity.start(fragment.getActivity(), 303);
                fragment.state = 0;
            }
        }
    }
}
