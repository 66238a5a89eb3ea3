/*
 * Dialog button callback that passes a chosen bank and its extras map back to PayActivity for
 * factor handling. onClick first offers the click to two hot-patch checks, one on this class and
 * one on PayActivity. Only when neither claims it does onClick test the bank's factor list, call
 * handleBankFactors, and then dismiss the dialog.
 */
package com.meituan.android.pay.activity;

import android.app.Dialog;

import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.HashMap;

public final class BankFactorConfirmListener implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PayActivity activity;
    private final BankInfo bankInfo;
    private final HashMap extras;

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "1fad0124b059ad7ab9ae0caff25e91d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "1fad0124b059ad7ab9ae0caff25e91d9");
            return;
        }
        PayActivity activity = this.activity;
        BankInfo bankInfo = this.bankInfo;
        HashMap extras = this.extras;
        // The second check gives the captured fields to a patch registered on PayActivity, so such
        // a patch replaces all of the handling below.
        if (PatchProxy.isSupport(new Object[]{bankInfo, extras, dialog}, activity, PayActivity.patchRedirect, false, "e35dd480f6034e279a1c9d3540311c82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bankInfo, extras, dialog}, activity, PayActivity.patchRedirect, false, "e35dd480f6034e279a1c9d3540311c82");
            return;
        }
        // Only proceeds when the bank requires verification factors
        if (!CollectionUtils.isEmpty((Collection) bankInfo.getFactors())) {
            activity.handleBankFactors(bankInfo, extras);
            // Dismissal happens only in the non-empty branch; with no factors the click does
            // nothing and the dialog stays open.
            dialog.dismiss();
        }
    }

    public BankFactorConfirmListener(PayActivity activity, BankInfo bankInfo, HashMap extras) {
        this.activity = activity;
        this.bankInfo = bankInfo;
        this.extras = extras;
    }
}
