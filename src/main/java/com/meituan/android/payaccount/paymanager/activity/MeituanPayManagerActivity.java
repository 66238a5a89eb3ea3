package com.meituan.android.payaccount.paymanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.payaccount.paymanager.bean.AdditionalSetting;
import com.meituan.android.payaccount.paymanager.bean.PayManagerInfoStorage;
import com.meituan.android.payaccount.paymanager.bean.PayPassResponse;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * The pay settings page: the pay password, fingerprint pay and the entries the server adds. It
 * shows the user's last known settings at once and asks the server again (request 1); an
 * agreement the user has still to confirm comes up as a dialog.
 */
public class MeituanPayManagerActivity extends PayBaseActivity implements RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int REQ_INFO = 1;
    public static final int REQ_FINGERPRINT = 2;
    public static final int REQ_SUPPLEMENT_AGREEMENT = 71234;

    /** A disable of fingerprint pay waits for the user's confirmation. */
    public boolean disableRequested;
    public boolean agreementShowing;
    private PayPassResponse info;
    private PayManagerInfoStorage storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount__activity_pay_manager);
        View.OnClickListener listener = new ManagerActivityClickListener(this);
        findViewById(R.id.pay_manager_password).setOnClickListener(listener);
        findViewById(R.id.pay_manager_fingerprint).setOnClickListener(listener);
        storage = PayManagerInfoStorage.getInstance(getApplication(), getFilesDir() + "/paymanager");
        storage.setCacheDir(getFilesDir() + "/paymanager");
        if (storage.getPayManagerInfo() != null) {
            bind(storage.getPayManagerInfo());
        }
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, REQ_INFO).getPayManagerInfo();
    }

    public static void handleClick(MeituanPayManagerActivity activity, View view) {
        if (view.getId() == R.id.pay_manager_password) {
            activity.startActivity(new Intent(activity, PayPasswordSettingsActivity.class));
        } else if (view.getId() == R.id.pay_manager_fingerprint) {
            activity.startActivity(new Intent(activity, FingerprintSettingsActivity.class)
                    .putExtra(FingerprintSettingsActivity.EXTRA_OPENED, activity.info != null && activity.info.isFingerprintPayOn()));
        }
    }

    private void bind(PayPassResponse response) {
        info = response;
        ((TextView) findViewById(R.id.pay_manager_fingerprint_status)).setText(response.isFingerprintPayOn()
                ? R.string.payaccount_pay_manager_opened : R.string.payaccount_pay_manager_closed);
        ViewGroup additional = (ViewGroup) findViewById(R.id.pay_manager_additional);
        additional.removeAllViews();
        if (response.getAdditionalSettings() != null) {
            for (AdditionalSetting setting : response.getAdditionalSettings()) {
                TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.payaccount__pay_manager_item, additional, false);
                row.setText(setting.getTitle());
                row.setOnClickListener(new AdditionalSettingClickListener(this, setting));
                additional.addView(row);
            }
        }
    }

    private void showSupplementAgreement(PayPassResponse response) {
        if (response.getSupplementAgreement() == null || agreementShowing || isActivityDestroyed()) {
            return;
        }
        MeituanPayManagerAgreementDialog dialog = new MeituanPayManagerAgreementDialog(this, response.getSupplementAgreement());
        dialog.setOnDismissListener(ManagerAgreementDismissListener.create(this, dialog));
        agreementShowing = true;
        dialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (requestCode == REQ_INFO && data instanceof PayPassResponse) {
            PayPassResponse response = (PayPassResponse) data;
            response.setUserId(ConfigManager.getInstance().getUserId());
            storage.updatePayManagerInfo(this, response);
            bind(response);
            showSupplementAgreement(response);
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        if (requestCode != REQ_INFO || info == null) {
            ExceptionUtils.handleException(this, exception, null);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        hideProgress();
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (requestCode != REQ_INFO || info == null) {
            showProgress();
        }
    }
}
