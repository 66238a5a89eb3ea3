/*
 * Runs SMS verification for a direct payment: it shows a VerifySMSFragment, sends the entered code
 * to the server and returns the pay result to its caller. onCreate reads the pay parameters, phone
 * and error text from the launching intent. The fragment then calls onResendRequested and
 * onSmsCodeSubmit. Server replies come back through RequestCallback keyed by request code: 0 for
 * the SMS resend and 13 for the payment. smsCallback links a submission to its reply.
 */
package com.meituan.android.cashier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.cashier.retrofit.PayRequestBuilder;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.pay.sms.VerifyResultCallback;
import com.meituan.android.pay.sms.VerifySMSFragment;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.retrofit.ApiException2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

public class MTCVerifySMSActivity extends PayBaseActivity implements VerifySMSFragment.VerifyListener,
        RequestCallback {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Filled from the "pay_params" extra; onSmsCodeSubmit writes the SMS code into it, and the
     * success path returns it to the caller.
     */
    private PayParams payParams;
    /**
     * Read from the launching intent and passed unchanged as the last argument of each
     * startDirectPay call.
     */
    private String oneClickPayError;
    /**
     * Set by the latest onSmsCodeSubmit. The request-13 handlers notify it and then null it,
     * except on the two error-dialog paths, which return early.
     */
    private VerifyResultCallback smsCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "5a3f03590db22336d6261babd8bf558e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "5a3f03590db22336d6261babd8bf558e");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier__layout_content);
        getSupportActionBar().setTitle(R.string.paycommon__password_verify_sms_title);

        payParams = (PayParams) BundleUtils.getSerializableExtra(getIntent(), "pay_params");
        oneClickPayError = BundleUtils.getStringExtra(getIntent(), "one_click_pay_error");
        String phoneNum = BundleUtils.getStringExtra(getIntent(), "phone");
        // With no phone number the generic hint is shown; otherwise the number is formatted into
        // the phone hint string.
        String smsHint = TextUtils.isEmpty(phoneNum) ? getString(R.string.cashier__sms_hint) : getString(R.string.cashier__sms_phone_num_hint, phoneNum);
        // The fragment is added only when the container is empty, so after a recreation the
        // fragment restored by the FragmentManager is kept rather than duplicated.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            VerifySMSFragment fragment = VerifySMSFragment.newInstance(smsHint, null, 1);
            // commitAllowingStateLoss lets the commit proceed even after state has been saved; in
            // that case the transaction can be lost if the activity is later restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object payResult) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), payResult}, this, patchRedirect, false, "e19e10b394bed78c178895bed0c6c827", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), payResult}, this, patchRedirect, false, "e19e10b394bed78c178895bed0c6c827");
            return;
        }
        // Only request 13, the payment started in onSmsCodeSubmit, is handled; a successful
        // request-0 SMS resend needs no action here.
        switch (requestCode) {
            case 13:
                if (smsCallback != null) {
                    // The fragment's callback is told that verification finished before the
                    // activity closes, and it is then cleared so this path cannot notify it again.
                    smsCallback.onVerifyFinished();
                    smsCallback = null;
                }
                Intent data = new Intent();
                data.putExtra("pay_params", payParams);
                // The cast requires request 13 to yield a PayResult. The caller receives RESULT_OK
                // with both the pay parameters, now holding the SMS code, and that result.
                data.putExtra("sms_pay_result", (PayResult) payResult);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public final void onRequestException(int requestCode, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), exception}, this, patchRedirect, false, "7db4b9114fc84c36853e5d4b67c0d5f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), exception}, this, patchRedirect, false, "7db4b9114fc84c36853e5d4b67c0d5f0");
            return;
        }
        // A failed SMS resend (request 0) goes straight to ExceptionUtils. A failed payment
        // (request 13) is handled only if a submit callback is pending, and it is offered to that
        // callback first.
        switch (requestCode) {
            case 0:
                ExceptionUtils.handleException(this, exception, MTCashierActivity.class);
                break;
            case 13:
                if (smsCallback != null) {
                    // A true result from handleVerifyError means the callback dealt with the
                    // error, so none of the dialogs or generic handling below run.
                    if (!smsCallback.handleVerifyError(exception)) {
                        // API error code 118016 shows a dialog whose button finishes the activity
                        // through FinishOnDismissListener; when a patch redirect supports it, that
                        // redirect supplies the listener instead.
                        if ((exception instanceof ApiException2)
                                && ((ApiException2) exception).code == 118016) {
                            // 监听器的创建同样受补丁检查控制
                            new PayDialog.Builder(this).setMessage(exception.getMessage()).setErrorCode(((ApiException2) exception).codeLabel()).setPositiveButton("\u77e5\u9053\u4e86",
                                    PatchProxy.isSupport(new Object[]{this}, null, FinishOnDismissListener.patchRedirect, true, "8909ead62b18377d7c2638bc4047fecd", 4611686018427387904L)
                                            ? (BasePayDialog.OnClickListener) PatchProxy.accessDispatch(new Object[]{this}, null, FinishOnDismissListener.patchRedirect, true, "8909ead62b18377d7c2638bc4047fecd")
                                            : new FinishOnDismissListener(this)).build().show();
                            // This return skips the reset below, so smsCallback stays set after
                            // this dialog is shown.
                            return;
                        } else if ((exception instanceof ApiException2) && ((ApiException2) exception).code == 117003) {
                            // API error code 117003 shows the same kind of dialog, but its
                            // ResultCancelListener button dismisses it and finishes with result
                            // code 342.
                            new PayDialog.Builder(this).setMessage(exception.getMessage()).setErrorCode(((ApiException2) exception).
                                    codeLabel()).setPositiveButton("\u77e5\u9053\u4e86",
                                    PatchProxy.isSupport(new Object[]{this}, null, ResultCancelListener.patchRedirect, true, "d7456d4a1f3dc6d3c0d01143b38b09da", 4611686018427387904L)
                                            ? (BasePayDialog.OnClickListener) PatchProxy.accessDispatch(new Object[]{this}, null, ResultCancelListener.patchRedirect, true, "d7456d4a1f3dc6d3c0d01143b38b09da")
                                            : new ResultCancelListener(this)).build().show();
                            return;
                        } else {
                            // Any other exception, including other API codes, goes to the shared
                            // ExceptionUtils handler with MTCashierActivity as the class argument.
                            ExceptionUtils.handleException(this, exception, MTCashierActivity.class);
                        }
                    }
                    // Reached after the callback handled the error or after the generic handler
                    // ran.
                    smsCallback = null;
                }
                break;
        }
    }

    @Override
    public final void onRequestStart(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, patchRedirect, false, "74c713e2526b32b858bcb6beabb347ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, patchRedirect, false, "74c713e2526b32b858bcb6beabb347ed");
            return;
        }
        // Only status 0 shows progress, and onRequestFinal hides it on the same condition, so the
        // show and hide calls stay paired.
        if (status == 0) {
            showProgress();
        }
    }

    @Override
    public final void onRequestFinal(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, patchRedirect, false, "cf11187ed12728093620a4916b93d6bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, patchRedirect, false, "cf11187ed12728093620a4916b93d6bb");
            return;
        }
        // Matches the status check in onRequestStart, so any other status neither shows nor hides
        // progress.
        if (status == 0) {
            hideProgress();
        }
    }

    @Override
    public final void onResendRequested(boolean isDelay) {
        // The boolean is boxed as a Byte for the patch dispatch, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{new Byte(isDelay ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "9a95064fdfefd389c954b926cb723709", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isDelay ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "9a95064fdfefd389c954b926cb723709");
            return;
        }
        // A delayed resend sends no request here. An immediate one calls sendSMS with request code
        // 0, and a failure of that call reaches case 0 of onRequestException.
        if (!isDelay) {
            PayRetrofit.getInstance().create(CashierRequestService.class, this, 0).sendSMS();
        }
    }

    @Override
    public final void onSmsCodeSubmit(String smsCode, VerifyResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{smsCode, callback}, this, patchRedirect, false, "7ff3aaf074d2422d90f3129862fcc71e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{smsCode, callback}, this, patchRedirect, false, "7ff3aaf074d2422d90f3129862fcc71e");
            return;
        }
        // The SMS code replaces any password in payParams, so the request carries the SMS code and
        // no password; payParams must be non-null, so the pay_params extra must have been present.
        payParams.smsCode = smsCode;
        payParams.payPassword = null;
        // The callback is stored before the request starts, so the request-13 reply handlers can
        // reach it.
        smsCallback = callback;
        // Request code 13 routes the reply to the case-13 branches. The request body is built from
        // payParams plus device info, and the call also passes ConfigManager's pay extra param and
        // the intent's error text.
        PayRetrofit.getInstance().create(CashierRequestService.class, this, 13).startDirectPay(PayRequestBuilder.build(payParams, DeviceUtils.getDeviceInfo(this)),
                null, ConfigManager.getInstance().getPayExtraParam(), oneClickPayError);
    }
}
