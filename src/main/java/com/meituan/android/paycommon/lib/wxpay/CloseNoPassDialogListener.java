/*
 * Positive-button handler of the dialog that confirms closing WeChat no-password payment. On click
 * it dismisses the dialog and sends disableWechatNoPass, with the user id from ConfigManager,
 * through a PayRetrofit service created with the activity. A null dialog makes the click do
 * nothing. A PatchProxy redirect on this listener or on the activity replaces the body.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRequestService;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseNoPassDialogListener implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Activity passed as the context when the disable request service is created.
     */
    private final WechatPayNoPasswordActivity activity;

    public CloseNoPassDialogListener(WechatPayNoPasswordActivity wechatPayNoPasswordActivity) {
        this.activity = wechatPayNoPasswordActivity;
    }

    @Override // com.meituan.android.paybase.dialog.BasePayDialog.OnButtonClickListener
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, quickRedirect, false, "0c1e42d5bbd55b7f5e38e772eac5b7b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, quickRedirect, false, "0c1e42d5bbd55b7f5e38e772eac5b7b1");
            return;
        }
        WechatPayNoPasswordActivity wechatPayNoPasswordActivity = this.activity;
        if (PatchProxy.isSupport(new Object[]{dialog}, wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "6256c3ab056478e19d72c4aa58722432", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "6256c3ab056478e19d72c4aa58722432");
        } else if (dialog != null) {
            dialog.dismiss();
            // The user id is read from ConfigManager at click time, not captured when the listener
            // is built.
            PayRetrofit.getInstance().create(PayCommonRequestService.class, wechatPayNoPasswordActivity, 117).disableWechatNoPass(ConfigManager.getInstance().getUserId());
        }
    }
}
