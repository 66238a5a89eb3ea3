package com.meituan.android.payaccount.paymanager.activity;

import android.os.Bundle;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.paypassword.PasswordMessage;
import com.meituan.android.paycommon.lib.utils.ClickActionHelper;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * The pay password's settings: changing it (the server first says how, request 1) and a
 * forgotten password (its SMS check, for result 111).
 */
public class PayPasswordSettingsActivity extends PayBaseActivity implements RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount__activity_pay_password_settings);
        ClickActionHelper helper = new ClickActionHelper("PayPasswordSettingsActivity");
        findViewById(R.id.pay_password_modify).setOnClickListener(ModifyPasswordTipClickListener.create(this, helper));
        findViewById(R.id.pay_password_forget).setOnClickListener(ForgetPasswordClickListener.create(this, helper));
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (requestCode == 1 && data instanceof PasswordMessage) {
            PasswordMessage message = (PasswordMessage) data;
            new PayDialog.Builder(this).setTitle(message.getTitle()).setMessage(message.getMessage())
                    .setRightButton(getString(R.string.paycommon__I_have_known), DismissTipListener.getInstance())
                    .build().show();
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        ExceptionUtils.handleException(this, exception, null);
    }

    @Override
    public void onRequestFinal(int requestCode) {
        hideProgress();
    }

    @Override
    public void onRequestStart(int requestCode) {
        showProgress();
    }
}
