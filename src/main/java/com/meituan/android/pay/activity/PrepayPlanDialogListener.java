/*
 * Dialog button callback that, depending on the prepay plan, swaps the activity's main content for
 * either a prompt screen or an automatic-success screen. After two hot-patch checks, onClick tests
 * isPlanFirst before isPlanSecond. A prepay that reports both plans therefore gets only the prompt
 * screen, and one that reports neither leaves the screen unchanged. Each branch adds one more
 * patch check, on the newly created fragment, that can take over the fragment transaction.
 */
package com.meituan.android.pay.activity;

import android.app.Dialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.meituan.android.pay.fragment.PrepayAutoSuccessFragment;
import com.meituan.android.pay.fragment.PrepayPromptFragment;
import com.meituan.android.pay.model.bean.Prepay;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrepayPlanDialogListener implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PayActivity activity;
    private final Prepay prepay;

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "1666673e095c9d466ab5edaacc53add2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "1666673e095c9d466ab5edaacc53add2");
            return;
        }
        PayActivity activity = this.activity;
        Prepay prepay = this.prepay;
        if (PatchProxy.isSupport(new Object[]{prepay, dialog}, activity, PayActivity.patchRedirect, false, "e1866a62b6557d7f8b06db597cc2e3df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{prepay, dialog}, activity, PayActivity.patchRedirect, false, "e1866a62b6557d7f8b06db597cc2e3df");
            return;
        }
        if (prepay.isPlanFirst()) {
            // The prompt fragment receives both the prepay and its plan type, while the success
            // fragment below is built from the prepay alone.
            PrepayPromptFragment promptFragment = PrepayPromptFragment.newInstance(prepay, prepay.getPlanType());
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // If a patch on the new fragment claims this step, the method returns before any
            // transaction, so this code builds the fragment but never shows it.
            if (PatchProxy.isSupport(new Object[]{supportFragmentManager}, promptFragment, PrepayPromptFragment.patchRedirect, false, "cc24668dd049842d460b3cbaf958b39b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{supportFragmentManager}, promptFragment, PrepayPromptFragment.patchRedirect, false, "cc24668dd049842d460b3cbaf958b39b");
                return;
            }
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            // replace removes whatever sits in the content container and adds this fragment. No
            // back-stack entry is added, so Back does not bring back the earlier fragment.
            beginTransaction.replace(com.sankuai.meituan.flashbuy.R.id.content, promptFragment);
            // commitAllowingStateLoss lets the commit proceed even after the activity has saved
            // its state, where commit would throw. The change can then be lost if that saved state
            // is restored.
            beginTransaction.commitAllowingStateLoss();
            return;
        }
        if (prepay.isPlanSecond()) {
            PrepayAutoSuccessFragment successFragment = PrepayAutoSuccessFragment.newInstance(prepay);
            FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
            if (PatchProxy.isSupport(new Object[]{supportFragmentManager2}, successFragment, PrepayAutoSuccessFragment.patchRedirect, false, "c27b10fef0d14a36adaf62e277501d93", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{supportFragmentManager2}, successFragment, PrepayAutoSuccessFragment.patchRedirect, false, "c27b10fef0d14a36adaf62e277501d93");
                return;
            }
            FragmentTransaction beginTransaction = supportFragmentManager2.beginTransaction();
            beginTransaction.replace(com.sankuai.meituan.flashbuy.R.id.content, successFragment);
            beginTransaction.commitAllowingStateLoss();
        }
    }

    public PrepayPlanDialogListener(PayActivity activity, Prepay prepay) {
        this.activity = activity;
        this.prepay = prepay;
    }
}
