/*
 * Handles the confirm button of the unbind dialog. It dismisses the dialog, asks
 * BankCardDetailActivity to unbind using the info captured at construction, and then logs a click
 * event saying whether the card is foreign. Two patch checks, one for this class and one for the
 * activity, can each replace the whole click before any of that happens.
 */
package com.meituan.android.payaccount.bankcardmanager.detail;

import android.app.Dialog;

import com.meituan.android.payaccount.bankcardmanager.bean.UnbindBankCardInfo;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.Analytics.AnalyseErrorBuilder;
import com.meituan.android.paybase.common.analyse.Analytics.EventType;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 解绑 确认按钮点击
 */
public final class UnbindConfirmListener implements BasePayDialog.ClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final BankCardDetailActivity activity;
    /**
     * Captured when the dialog is built. The same object is passed to unbindBankCard and read for
     * the foreign-card flag.
     */
    private final UnbindBankCardInfo unbindInfo;

    public UnbindConfirmListener(BankCardDetailActivity activity, UnbindBankCardInfo unbindInfo) {
        this.activity = activity;
        this.unbindInfo = unbindInfo;
    }

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "");
            return;
        }

        // A patch registered on the activity can also take over the click, receiving the unbind
        // info and the dialog.
        if (PatchProxy.isSupport(new Object[]{unbindInfo, dialog}, activity, BankCardDetailActivity.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{unbindInfo, dialog}, activity, BankCardDetailActivity.changeQuickRedirect, false, "");
            return;
        }

        // A null dialog is tolerated. When there is one, it is dismissed before the unbind call
        // starts.
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.unbindBankCard(unbindInfo);

        // The foreign flag is logged as the text "TRUE" or "FALSE" under key IS_TRUE. unbindInfo
        // is dereferenced here, so it must not be null.
        Analytics.logEvent("",
                "",
                new AnalyseErrorBuilder().add("IS_TRUE", unbindInfo.isForeignCard() ? "TRUE" : "FALSE").params,
                EventType.CLICK, -1);
    }
}
