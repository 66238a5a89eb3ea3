package com.meituan.android.paycommon.lib.wxpay;

import com.meituan.robust.ChangeQuickRedirect;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;

/** Gives up turning password-free pay on after a failed try: the switch can be used again. */
public final class DialogDismissListener2 implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    private final WechatPayNoPasswordActivity activity;

    public DialogDismissListener2(WechatPayNoPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        dialog.dismiss();
        activity.resetState();
        activity.setCheckEnabled(true);
    }
}
