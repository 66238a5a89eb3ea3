/*
 * Handles a tap on an item in the bank card detail action sheet. An item with no special action is
 * opened as a link. An item with a special action can instead send a pre-unbind request for the
 * card. After either branch, or neither, a click event carrying the item's name is logged. The
 * activity passed to the constructor supplies the link context, the card id and the analytics
 * params.
 */
package com.meituan.android.payaccount.bankcardmanager.detail;

import android.text.TextUtils;

import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.Analytics.EventType;
import com.meituan.android.paybase.utils.LinkUtils;
import com.meituan.android.paybase.widgets.actionsheetdialog.ActionItem;
import com.meituan.android.paybase.widgets.actionsheetdialog.ActionSheetDialog;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * ActionSheet的ItemClick回调
 */
public final class ActionSheetClickListener implements ActionSheetDialog.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The detail screen this listener acts for, read on every click and never replaced.
     */
    private final BankCardDetailActivity activity;

    public ActionSheetClickListener(BankCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, ActionItem actionItem) {
        // If a Robust patch is installed for this method, the patch runs instead and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{position, actionItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, actionItem}, this, changeQuickRedirect, false, "");
            return;
        }

        // A second patch check against the activity's redirect table lets a patch on the activity
        // take over this click too; either hit returns before any link, request or log.
        if (PatchProxy.isSupport(new Object[]{position, actionItem}, activity, BankCardDetailActivity.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, actionItem}, activity, BankCardDetailActivity.changeQuickRedirect, false, "");
            return;
        }

        String specialAction = actionItem.getSpecialAction();
        String link = actionItem.getLink();
        // TextUtils.isEmpty is true for both null and "", so an item without a special action is
        // treated as a plain link.
        if (TextUtils.isEmpty(specialAction)) {
            LinkUtils.openLink(activity, link);
        } else if ("".equals(specialAction)) {
            // As in BankCardPayLimitActivity, the activity is passed in with a request id, here
            // 32. The card id is sent as a decimal string, so id 123 goes out as "123".
            PayRetrofit.getInstance().create(PayAccountRetrofitService.class, activity, 32)
                    .preUnbindBankCard(String.valueOf(activity.bankCardId));
        }
        // Runs whichever branch was taken. The item's name goes through the activity's
        // buildAnalyseParams.
        Analytics.logEvent("", "", activity.buildAnalyseParams(actionItem.getName()), EventType.CLICK, -1);
    }
}
