/*
 * Dialog button handler that closes its dialog and asks the WeChat no-password activity to retry
 * through onRetry. The listener holds only the activity. PatchProxy redirects, checked first on
 * this class and then on the activity, can replace the dismiss-and-retry step.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissAndRetryListener implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final WechatPayNoPasswordActivity activity;

    public DismissAndRetryListener(WechatPayNoPasswordActivity wechatPayNoPasswordActivity) {
        this.activity = wechatPayNoPasswordActivity;
    }

    @Override // com.meituan.android.paybase.dialog.BasePayDialog.OnButtonClickListener
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, quickRedirect, false, "0c0e0412d3392f779b45e8759462371a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, quickRedirect, false, "0c0e0412d3392f779b45e8759462371a");
            return;
        }
        WechatPayNoPasswordActivity wechatPayNoPasswordActivity = this.activity;
        // When the activity-level redirect is taken, the dialog is neither dismissed nor retried
        // here.
        if (PatchProxy.isSupport(new Object[]{dialog}, wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "0901cb0c4e45d53a06bb5ee6a1485800", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "0901cb0c4e45d53a06bb5ee6a1485800");
        } else {
            // The dismiss happens before onRetry, so the dialog is already closed when the retry
            // starts; the dialog must be non-null because it is used without a check.
            dialog.dismiss();
            wechatPayNoPasswordActivity.onRetry();
        }
    }
}
