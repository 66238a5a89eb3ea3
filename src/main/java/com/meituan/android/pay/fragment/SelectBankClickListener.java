/*
 * Opens the bank-selection dialog. Only when the page info has a payment list page does a click
 * start the fragment's animator, record the opening, store the transaction id in PayInfoStore, and
 * build a SelectBankDialogFragment. A downgrading setting then picks which runnable is posted onto
 * the fragment's view with a 100 ms delay: one that shows the dialog directly, or one that shows
 * it with the fragment as its target.
 */
package com.meituan.android.pay.fragment;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.pay.dialogfragment.SelectBankDialogFragment;
import com.meituan.android.pay.hellodialog.SelectBankDialog;
import com.meituan.android.pay.utils.PayInfoStore;
import com.meituan.android.paybase.common.analyse.AnalyseInfo;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.downgrading.DowngradingManager;
import com.meituan.android.paycommon.lib.business.PasswordVerifyFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 打开选择银行界面
 */
public final class SelectBankClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifyPasswordFragment fragment;

    private SelectBankClickListener(VerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 工厂方法
     * @return {@code View.OnClickListener}
     */
    public static View.OnClickListener create(VerifyPasswordFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "");
        }
        return new SelectBankClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        final VerifyPasswordFragment fragment = this.fragment;
        if (PatchProxy.isSupport(new Object[]{v}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "");
        } else {
            Analytics.logEvent("", null);
            // With no payment list page, the click only logs the event; nothing is opened or
            // counted.
            if (fragment.pageInfo.getMtPaymentListPage() != null) {
                if (PatchProxy.isSupport(new Object[0], fragment, PasswordVerifyFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], fragment, PasswordVerifyFragment.changeQuickRedirect, false, "");
                } else if (fragment.animator != null) {
                    // state is set to 3 before the animator starts, and only when an animator
                    // exists; the list still opens without one.
                    fragment.state = 3;
                    fragment.animator.start();
                }
                fragment.bankListOpened = true;
                // The count grows on each click that reaches here, so two clicks give 2, while
                // bankListOpened simply stays true.
                fragment.bankListOpenCount++;
                PayInfoStore.put(PayInfoStore.Key.TRANS_ID, AnalyseInfo.transId);
                // The dialog is built from the list page and the fragment's currentPayment as they
                // stand at click time, with type BACK.
                final SelectBankDialogFragment dialogFragment = SelectBankDialogFragment.newInstance(fragment.pageInfo.getMtPaymentListPage(), fragment.currentPayment, SelectBankDialog.Type.BACK, false);
                // 降级配置决定对话框的显示方式
                boolean showDirectly = true;
                // A redirect here returns the Boolean that picks the display mode, replacing the
                // downgrading lookup.
                if (PatchProxy.isSupport(new Object[0], fragment, VerifyPasswordFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    showDirectly = (Boolean) PatchProxy.accessDispatch(new Object[0], fragment, VerifyPasswordFragment.changeQuickRedirect, false, "");
                } else if (TextUtils.equals("", DowngradingManager.getInstance().getValue("dialog_fragment_manager_type_new"))) {
                    showDirectly = false;
                }
                if (showDirectly) {
                    // Posting with a 100 ms delay runs the display after this handler returns and
                    // after the animator has been started.
                    fragment.getView().postDelayed(SelectBankDialogRunnable.create(fragment, dialogFragment), 100);
                } else {
                    // The target is set with request code 0 before posting, so it is in place when
                    // BankDialogRunnable calls showSelectBankDialogAsTarget.
                    dialogFragment.setTargetFragment(fragment, 0);
                    fragment.getView().postDelayed(BankDialogRunnable.create(fragment, dialogFragment), 100);
                }
            }
        }
    }
}
