package com.sankuai.meituan.takeoutnew.ui.page.boot;

import android.os.Bundle;
import android.view.View;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.base.WmBaseActivity;
import com.sankuai.meituan.takeoutnew.ui.page.boot.dialog.BaseBootAgreementDialog;
import com.sankuai.meituan.takeoutnew.ui.page.boot.dialog.BootAgreementConfirmDialog;
import com.sankuai.meituan.takeoutnew.ui.page.boot.dialog.BootAgreementDialog;

/**
 * 启动页：首次启动先展示协议弹窗，同意后按标记展示引导页，否则直接进首页（带上外链）。
 * 拒绝协议时再次确认，仍拒绝则退出应用。
 */
public class WelcomeActivity extends WmBaseActivity {

    private BootPageProvider.WelcomeData welcomeData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppApplication.setAppExiting(false);
        super.onCreate(savedInstanceState);
        setImmersiveMode(true, true);
        BootPageProvider.getWelcomeData().observe(data -> {
            welcomeData = data;
            if (isFinishing()) {
                return;
            }
            if (data.isAgreementAccepted()) {
                goNext();
            } else if (savedInstanceState == null) {
                showAgreement(new BootAgreementDialog(), "agreement");
            }
        });
    }

    private void showAgreement(BaseBootAgreementDialog dialog, String tag) {
        dialog.setListener(new BaseBootAgreementDialog.AgreementListener() {
            @Override
            public void onNegativeClick(View view) {
                if (dialog instanceof BootAgreementDialog) {
                    showAgreement(new BootAgreementConfirmDialog(), "agreement_confirm");
                } else {
                    AppApplication.exitApp();
                }
            }

            @Override
            public void onPositiveClick(View view) {
                welcomeData.setAgreementAccepted();
                goNext();
            }
        });
        dialog.show(getSupportFragmentManager(), tag);
    }

    private void goNext() {
        if (welcomeData.shouldShowGuide()) {
            GuideActivity.start(this);
        } else {
            SchemeProxyActivityDelegate.dispatch(this, getIntent());
        }
        finish();
    }
}
