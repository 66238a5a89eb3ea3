package com.meituan.android.paycommon.lib.paypassword.setpassword;

import android.os.Bundle;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.password.verifypassword.PasswordConfirmCallback;
import com.meituan.android.paybase.password.verifypassword.PasswordConfirmPageFragment;
import com.meituan.android.paybase.password.verifypassword.PasswordExceptionHandler;
import com.meituan.android.paybase.password.verifypassword.PasswordPageText;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRequestService;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.io.Serializable;

/**
 * 设置支付密码页：输入新密码，再输入一次确认后提交。type 1（短信验证之后）带验证码设置，其余为找回密码后的重置。
 * 成功后以结果 1 结束；密码有误时在确认页提示，可重新输入。
 */
public class SetPasswordActivity extends PayBaseActivity implements PasswordConfirmCallback, RequestCallback {

    private String firstPassword;
    private PasswordExceptionHandler passwordHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount_layout_content);
        getTitleBar().setTitle(R.string.paycommon__password_set_title);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            Serializable pageText = getIntent().getSerializableExtra("page_text");
            showPasswordPage(pageText instanceof PasswordPageText ? (PasswordPageText) pageText : null);
        }
    }

    private void showPasswordPage(PasswordPageText pageText) {
        int scene = BundleUtils.getIntExtra(getIntent(), "scene", 101);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, PasswordConfirmPageFragment.newInstance(pageText, scene))
                .commitAllowingStateLoss();
    }

    @Override
    public void onPasswordConfirm(String password, PasswordExceptionHandler handler) {
        if (firstPassword == null) {
            firstPassword = password;
            PasswordPageText again = new PasswordPageText();
            again.setPageTitle(getString(R.string.paycommon__password_set_again));
            showPasswordPage(again);
            return;
        }
        passwordHandler = handler;
        String scene = String.valueOf(BundleUtils.getIntExtra(getIntent(), "scene", 101));
        PayCommonRequestService service = PayRetrofit.getInstance().create(PayCommonRequestService.class, this, 1);
        if (BundleUtils.getIntExtra(getIntent(), "type", 1) == 1) {
            service.setPassword(firstPassword, password, scene, BundleUtils.getStringExtra(getIntent(), "verifycode"));
        } else {
            service.resetPassword(firstPassword, password, scene);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        setResult(1);
        finish();
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        if (passwordHandler == null || !passwordHandler.handleException(exception)) {
            com.meituan.android.paybase.password.PasswordExceptionHandler.handle(this, exception);
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        showProgress();
    }

    @Override
    public void onRequestFinal(int requestCode) {
        hideProgress();
    }
}
