package com.meituan.android.payaccount.paymanager.activity;

import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;

import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.widgets.CellView;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * Fingerprint pay's switch. Turning it off asks first; turning it on needs a fingerprint enrolled
 * on the device, else the user is offered the system settings. The server is told (request 2).
 */
public class FingerprintSettingsActivity extends PayBaseActivity implements RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String EXTRA_OPENED = "fingerprint_pay_on";

    /** A disable waits for the user's confirmation. */
    public boolean disableRequested;
    private CellView fingerprintSwitch;
    private boolean opened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount__activity_fingerprint_settings);
        opened = getIntent().getBooleanExtra(EXTRA_OPENED, false);
        fingerprintSwitch = (CellView) findViewById(R.id.fingerprint_switch);
        fingerprintSwitch.setCheckBoxStatus(opened);
        fingerprintSwitch.setCheckBoxClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fingerprintSwitch.setCheckBoxStatus(opened);
                onSwitchClicked();
            }
        });
    }

    private void onSwitchClicked() {
        if (opened) {
            disableRequested = true;
            new PayDialog.Builder(this).setMessage(getString(R.string.payaccount_fingerprint_close_alert))
                    .setLeftButton(getString(R.string.payaccount_keep_using), DismissDialogListener.getInstance())
                    .setRightButton(getString(R.string.payaccount_close), new FingerprintDisableDialogListener(this))
                    .build().show();
        } else if (!FingerprintManagerCompat.from(this).hasEnrolledFingerprints()) {
            new PayDialog.Builder(this).setMessage(getString(R.string.payaccount_fingerprint_not_enrolled))
                    .setLeftButton(getString(R.string.payaccount_fingerprint_cancel), DismissAlertListener.getInstance())
                    .setRightButton(getString(R.string.payaccount_fingerprint_go_settings), new FingerprintSettingsDialogListener(this))
                    .build().show();
        } else {
            PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 2)
                    .getFingerprintPayStatus("enable", ConfigManager.getInstance().getUserToken());
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (requestCode == 2) {
            opened = !opened;
            fingerprintSwitch.setCheckBoxStatus(opened);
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
