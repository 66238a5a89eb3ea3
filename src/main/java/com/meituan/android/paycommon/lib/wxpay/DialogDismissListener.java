/*
 * Does the same as the dialog cancel listener but has its own patch hooks: it dismisses the
 * activity's result dialog, then calls onResultDialogClosed. A patch on this listener wins over
 * one on the activity, and either replaces both steps.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 关闭结果弹框并通知页面
public final class DialogDismissListener implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final MTWxNoPwdPayBaseActivity activity;

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "83f56306e8de957bc6c0020b5e01507e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "83f56306e8de957bc6c0020b5e01507e");
            return;
        }
        MTWxNoPwdPayBaseActivity activity = this.activity;
        if (PatchProxy.isSupport(new Object[]{dialog}, activity, MTWxNoPwdPayBaseActivity.changeQuickRedirect, false, "d1a0fb0f71901f4010fde026b3e1fbb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, activity, MTWxNoPwdPayBaseActivity.changeQuickRedirect, false, "d1a0fb0f71901f4010fde026b3e1fbb0");
            return;
        }
        // Dismissal comes before the notification, so onResultDialogClosed runs with the dialog
        // already closed; resultDialog must be non-null here.
        activity.resultDialog.dismiss();
        activity.onResultDialogClosed();
    }

    public DialogDismissListener(MTWxNoPwdPayBaseActivity activity) {
        this.activity = activity;
    }
}
