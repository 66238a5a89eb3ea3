package com.sankuai.meituan.takeoutnew.ui.page.boot;

import android.os.Bundle;
import android.view.View;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.base.WmBaseActivity;
import com.sankuai.meituan.takeoutnew.manager.permission.PermissionInfoDialog;
import com.sankuai.meituan.takeoutnew.ui.page.boot.dialog.BaseBootAgreementDialog;
import com.sankuai.meituan.takeoutnew.ui.page.boot.dialog.BootAgreementConfirmDialog;
import com.sankuai.meituan.takeoutnew.ui.page.boot.dialog.BootAgreementDialog;
import com.sankuai.waimai.platform.capacity.permission.PermissionCallback;
import com.sankuai.waimai.platform.capacity.permission.PermissionHelper;

import java.util.List;

/**
 * 启动页：首次启动先展示协议弹窗，同意后按标记展示引导页，否则直接进首页（带上外链）。
 * 拒绝协议时再次确认，仍拒绝则退出应用。同意后若还没有定位权限，先说明为何需要权限，再向系统申请。
 */
public class WelcomeActivity extends WmBaseActivity {

    private static final int REQUEST_BASIC_PERMISSIONS = 1;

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
            } else {
                for (String tag : new String[]{"agreement", "agreement_confirm"}) {
                    Object restored = getSupportFragmentManager().findFragmentByTag(tag);
                    if (restored instanceof BaseBootAgreementDialog) {
                        bindAgreement((BaseBootAgreementDialog) restored);
                    }
                }
            }
        });
    }

    private void showAgreement(BaseBootAgreementDialog dialog, String tag) {
        bindAgreement(dialog);
        dialog.show(getSupportFragmentManager(), tag);
    }

    private void bindAgreement(BaseBootAgreementDialog dialog) {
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
                if (PermissionHelper.hasLocationPermissions(WelcomeActivity.this)) {
                    goNext();
                } else {
                    showPermissionInfo();
                }
            }
        });
    }

    private void showPermissionInfo() {
        PermissionInfoDialog dialog = new PermissionInfoDialog();
        dialog.setListener(() -> checkPermissions(REQUEST_BASIC_PERMISSIONS, PermissionHelper.basicPermissions,
                new PermissionCallback() {
                    @Override
                    public void onPermissionsResult(List<String> grantedList, List<String> deniedList, List<String> deniedRationaleList) {
                        goNext();
                    }
                }));
        dialog.show(getFragmentManager(), "permission_info");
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
