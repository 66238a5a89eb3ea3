package com.meituan.android.payaccount.paymanager.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.meituan.android.payaccount.paymanager.bean.SupplementAgreementInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * The agreement the user still has to confirm on the pay settings page; its confirmation goes to
 * the server with the agreement's parameters, and the answer to the page.
 */
public class MeituanPayManagerAgreementDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MeituanPayManagerActivity activity;

    public MeituanPayManagerAgreementDialog(MeituanPayManagerActivity activity, SupplementAgreementInfo info) {
        super(activity, R.style.paybase__dialog);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.payaccount__dialog_supplement_agreement);
        ((TextView) findViewById(R.id.supplement_agreement_title)).setText(info.getTitle());
        ((TextView) findViewById(R.id.supplement_agreement_content)).setText(info.getContent());
        TextView confirm = (TextView) findViewById(R.id.supplement_agreement_confirm);
        if (!TextUtils.isEmpty(info.getButtonText())) {
            confirm.setText(info.getButtonText());
        }
        confirm.setOnClickListener(SupplementAgreementConfirmListener.create(this, info));
        findViewById(R.id.supplement_agreement_close).setOnClickListener(AgreementDialogDismissListener.create(this));
        setCancelable(false);
    }
}
