/*
 * Dialog button handler that restarts payment from the WeChat no-password activity. On click it
 * dismisses the dialog and calls startPay with true, COMMON_PAY and a null third argument. It then
 * calls resetState and finally setCheckEnabled(true), in that order. A PatchProxy redirect on this
 * listener or on the activity replaces the whole sequence.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.app.Dialog;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogRetryPayListener implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final WechatPayNoPasswordActivity activity;

    public DialogRetryPayListener(WechatPayNoPasswordActivity wechatPayNoPasswordActivity) {
        this.activity = wechatPayNoPasswordActivity;
    }

    @Override // com.meituan.android.paybase.dialog.BasePayDialog.OnButtonClickListener
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, quickRedirect, false, "ee3b784b75fc9ac3da0dc91d0d8551b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, quickRedirect, false, "ee3b784b75fc9ac3da0dc91d0d8551b2");
            return;
        }
        WechatPayNoPasswordActivity wechatPayNoPasswordActivity = this.activity;
        // Negated check: the local sequence runs only when no activity-level redirect exists;
        // otherwise control falls to the accessDispatch call after this block.
        if (!PatchProxy.isSupport(new Object[]{dialog}, wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "55beb9e5492be0da002d5f42a42288d2", 4611686018427387904L)) {
            // The dialog is dereferenced without a null check, so callers must pass a non-null
            // dialog.
            dialog.dismiss();
            wechatPayNoPasswordActivity.startPay(true, PayBaseActivity.PayType.COMMON_PAY, null);
            // The state reset and re-enabling of the checkbox come after startPay, so they run
            // only once the pay call has returned.
            wechatPayNoPasswordActivity.resetState();
            wechatPayNoPasswordActivity.setCheckEnabled(true);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{dialog}, wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "55beb9e5492be0da002d5f42a42288d2");
    }
}
