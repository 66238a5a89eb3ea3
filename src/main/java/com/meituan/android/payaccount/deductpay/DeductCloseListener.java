package com.meituan.android.payaccount.deductpay;

import android.app.Dialog;

import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The close dialog's confirm button: closes the dialog and asks the server to close the
 * deduction (request 9123 of the detail page).
 */
public final class DeductCloseListener implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DeductDetailActivity activity;

    public DeductCloseListener(DeductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        DeductDetailActivity.dismissDialog(dialog);
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, activity, 9123)
                .closeDeductPay(activity.type, activity.deductCode);
    }
}
