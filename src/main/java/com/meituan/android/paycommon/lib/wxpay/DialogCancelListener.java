/*
 * Button listener for the activity's result dialog: a click dismisses resultDialog and then calls
 * onResultDialogClosed. It checks for a patch on itself first and on the activity second; the
 * first one found takes the call and skips the rest.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 关闭结果弹框并通知页面
public final class DialogCancelListener implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final MTWxNoPwdPayBaseActivity activity;

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "d82e636fb8d44ddb510ea1cc38220760", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "d82e636fb8d44ddb510ea1cc38220760");
            return;
        }
        MTWxNoPwdPayBaseActivity activity = this.activity;
        if (PatchProxy.isSupport(new Object[]{dialog}, activity, MTWxNoPwdPayBaseActivity.changeQuickRedirect, false, "cef17cbf1b0c427af3a988e8e2f70ff0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, activity, MTWxNoPwdPayBaseActivity.changeQuickRedirect, false, "cef17cbf1b0c427af3a988e8e2f70ff0");
            return;
        }
        // resultDialog is read without a null check, so it must be set whenever this listener can
        // be clicked.
        activity.resultDialog.dismiss();
        activity.onResultDialogClosed();
    }

    /**
     * Public constructor with no factory or patch check, so callers build it directly with the
     * activity.
     */
    public DialogCancelListener(MTWxNoPwdPayBaseActivity activity) {
        this.activity = activity;
    }
}
