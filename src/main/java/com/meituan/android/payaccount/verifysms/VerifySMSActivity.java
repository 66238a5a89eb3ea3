/*
 * Shows an SMS code entry screen and, once the server accepts the code, opens the password-setting
 * screen for a result. onCreate reads the scene and phone extras, masks the phone number for the
 * prompt and adds a VerifySMSFragment once. The fragment calls back into onResendRequested, which
 * sends a code as request id 1, and onSmsCodeSubmit, which verifies it as request id 2. Both
 * requests report to this activity's RequestCallback methods, which tell them apart by id, and the
 * fields stored by onSmsCodeSubmit are read and cleared when request 2 ends.
 */
package com.meituan.android.payaccount.verifysms;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.pay.sms.VerifyResultCallback;
import com.meituan.android.pay.sms.VerifySMSFragment;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.password.PasswordExceptionHandler;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordActivity;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

/**
 * 短信验证码页面，验证通过后进入设置密码页
 */

public class VerifySMSActivity extends PayBaseActivity
        implements VerifySMSFragment.VerifyListener, RequestCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Scene id from the "scene" extra, defaulting to 101; it is sent as a string with both
     * requests and forwarded to the password screen.
     */
    private int sceneType;
    /**
     * Fragment callback for the pending verify request; set by onSmsCodeSubmit and nulled after
     * request 2 succeeds or fails, so each submission is answered at most once.
     */
    private VerifyResultCallback smsCallback;
    /**
     * Last submitted code, forwarded to SetPasswordActivity as "verifycode" after verification
     * succeeds.
     */
    private String verifyCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a patch redirect is installed and claims this method, it runs instead and the rest of
        // the body is skipped; the same guard opens the other methods below.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "adcf6ce07b291d6f8c951d2660540d67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "adcf6ce07b291d6f8c951d2660540d67");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount_layout_content);
        getTitleBar().setTitle(R.string.paycommon__password_verify_sms_title);

        sceneType = BundleUtils.getIntExtra(getIntent(), "scene", 101);
        // mask returns an empty string for a missing or short number, which makes the prompt fall
        // back to the generic SMS hint instead of the formatted message.
        String maskedPhone = mask(BundleUtils.getStringExtra(getIntent(), "phone"));
        String message = !TextUtils.isEmpty(maskedPhone) ?
                getString(R.string.paycommon__verify_sms_code_top_message, maskedPhone) : getString(R.string.payaccount__sms_hint);
        // The fragment is added only when the container is empty, so a recreated activity keeps
        // the fragment the fragment manager restored instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            VerifySMSFragment fragment = VerifySMSFragment.newInstance(message, null, 1);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "c860bc31961a0949e29489eebc0ab4b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "c860bc31961a0949e29489eebc0ab4b7");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: only result 1 is passed back, any other result leaves
        // this activity's result unset, and in both cases the SMS screen closes.
        if (resultCode == 1) {
            setResult(1);
        }
        finish();
    }

    /**
     * Keeps the first three characters and everything from index 7 on, replacing indexes 3 to 6
     * with '*'; for example "13812345678" becomes "138****5678". Null, empty or fewer than 11
     * characters yields the empty string.
     */
    private String mask(String phone) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, "c70b7dbf9fc33707012c3b18b62c3b39", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, "c70b7dbf9fc33707012c3b18b62c3b39");
        }
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() < 11) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            builder.append(((i < 3) || (i > 6)) ? phone.charAt(i) : '*');
        }
        return builder.toString();
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, "033f7f71a42a5207bb7d0657691c800a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, "033f7f71a42a5207bb7d0657691c800a");
            return;
        }
        // Only the verify request (id 2) leads to a next step; success of the resend request needs
        // nothing here beyond hiding progress in onRequestFinal.
        if (2 == requestCode) {
            Analytics.logEvent("b_5l1mj89r", null);
            // The fragment is told verification finished, and the callback is dropped so a later
            // exception for this request finds no callback to notify.
            if (smsCallback != null) {
                smsCallback.onVerifyFinished();
                smsCallback = null;
            }
            PresetPasswordResponse response = (PresetPasswordResponse) data;
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("verifycode", verifyCode);
            intent.putExtra("type", 1);
            intent.putExtra("scene", sceneType);
            intent.putExtra("page_text", response);
            // onActivityResult ignores the request code, so this request code 0 is not relied on
            // there.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public final void onRequestException(int reqId, Exception e) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(reqId), e}, this, changeQuickRedirect, false, "88900698066cc4d91229c65af3537153", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reqId), e}, this, changeQuickRedirect, false, "88900698066cc4d91229c65af3537153");
            return;
        }
        // Resend failures go straight to the password exception handler; verify failures are first
        // offered to the fragment callback and reach the handler only when it returns false. A
        // verify failure with no pending callback is dropped.
        switch (reqId) {
            case 1:
                PasswordExceptionHandler.handle(this, e);
                break;
            case 2:
                if (smsCallback != null) {
                    if (!smsCallback.handleVerifyError(e)) {
                        PasswordExceptionHandler.handle(this, e);
                    }
                    smsCallback = null;
                }
                break;
        }
    }

    @Override
    public final void onRequestFinal(int actionRequestCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(actionRequestCode)}, this, changeQuickRedirect, false, "0f801e4b13ea92857c3122795ea1aefc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(actionRequestCode)}, this, changeQuickRedirect, false, "0f801e4b13ea92857c3122795ea1aefc");
            return;
        }
        // Only the resend request shows and hides this activity's progress indicator; the verify
        // request shows none here.
        if (actionRequestCode == 1) {
            hideProgress();
        }
    }

    @Override
    public final void onRequestStart(int requestCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, "70da6d11cff94a6d3afcd07ebf94fe8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, "70da6d11cff94a6d3afcd07ebf94fe8c");
            return;
        }
        if (requestCode == 1) {
            showProgress();
        }
    }

    @Override
    public final void onResendRequested(boolean fromCall) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(fromCall ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f77a9b7cc37536f484926445c836259d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fromCall ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f77a9b7cc37536f484926445c836259d");
            return;
        }
        // Request id 1 routes the outcome to the RequestCallback methods of this activity.
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 1)
                .sendSmsToSetPsw(String.valueOf(sceneType));
    }

    @Override
    public final void onSmsCodeSubmit(String verifyCode, VerifyResultCallback callback) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{verifyCode, callback}, this, changeQuickRedirect, false, "214832fac735ba4c6bc29b5829cdf4c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{verifyCode, callback}, this, changeQuickRedirect, false, "214832fac735ba4c6bc29b5829cdf4c6");
            return;
        }
        // Stored before the request starts because onRequestSuccess and onRequestException read
        // them when request 2 completes.
        this.verifyCode = verifyCode;
        this.smsCallback = callback;
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 2)
                .verifySmsToSetPsw(verifyCode, String.valueOf(sceneType));
    }
}
