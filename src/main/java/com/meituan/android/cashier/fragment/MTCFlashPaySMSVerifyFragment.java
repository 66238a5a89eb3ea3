package com.meituan.android.cashier.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meituan.android.cashier.base.view.LoadingAnimView;
import com.meituan.android.cashier.base.view.SmsCodeInfoItem;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.bean.VerifyPayRisksms;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.cashier.retrofit.PayRequestBuilder;
import com.meituan.android.pay.widget.bankinfoitem.MapAdapter;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.DeviceUtils;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

/**
 * Flash pay's SMS check. The page's intent carries the payment ("pay_params"), the cashier's
 * one-click error and the check the pay server asked for ("risk_sms": VerifyPayRisksms as JSON).
 * The code is typed on the safe keyboard into the code row and pays the trade again with it; the
 * answer goes back as the cashier's SMS page answer ("pay_params", "sms_pay_result"). Closing the
 * page slides it out and leaves the payment as it was.
 */
public class MTCFlashPaySMSVerifyFragment extends SMSVerifyFragment implements RequestCallback, MapAdapter.OnResendListener {

    private static final int REQ_SEND_SMS = 0;
    private static final int REQ_PAY = 13;

    private PayParams payParams;
    private String oneClickPayError;
    private VerifyPayRisksms riskInfo;
    private SmsCodeInfoItem smsCodeItem;
    private LoadingAnimView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        payParams = (PayParams) BundleUtils.getSerializableExtra(intent, "pay_params");
        oneClickPayError = BundleUtils.getStringExtra(intent, "one_click_pay_error");
        String riskSms = BundleUtils.getStringExtra(intent, "risk_sms");
        if (!TextUtils.isEmpty(riskSms)) {
            try {
                riskInfo = new Gson().fromJson(riskSms, VerifyPayRisksms.class);
            } catch (JsonParseException e) {
                riskInfo = null;
            }
        }
    }

    @Override
    public String getTitle() {
        return riskInfo != null && !TextUtils.isEmpty(riskInfo.getPageTitle()) ? riskInfo.getPageTitle()
                : getString(R.string.paycommon__password_verify_sms_title);
    }

    @Override
    public String getMessage() {
        return riskInfo == null || TextUtils.isEmpty(riskInfo.getMobile()) ? getString(R.string.cashier__sms_hint)
                : getString(R.string.cashier__sms_phone_num_hint, riskInfo.getMobile());
    }

    @Override
    public String getSubmitText() {
        return getString(R.string.paycommon__verify_sms_submit);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smsCodeItem = new SmsCodeInfoItem(getActivity(), riskInfo);
        smsCodeItem.initView(getActivity());
        smsCodeItem.setOnResendListener(this);
        ((ViewGroup) view.findViewById(R.id.sms_code_box)).addView(smsCodeItem);
        smsCodeItem.startCountDown();
        loadingView = (LoadingAnimView) view.findViewById(R.id.sms_loading);
        view.findViewById(R.id.submit_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit_button) {
            submit();
        } else {
            super.onClick(view);
        }
    }

    private void submit() {
        String code = smsCodeItem.getContentEditTextContent();
        if (TextUtils.isEmpty(code) || payParams == null) {
            PayDialog2.showToast(getActivity(), getString(R.string.mpay__bank_item_error_tip_sms_format));
            return;
        }
        payParams.smsCode = code;
        payParams.payPassword = null;
        PayRetrofit.getInstance().create(CashierRequestService.class, this, REQ_PAY).startDirectPay(
                PayRequestBuilder.build(payParams, DeviceUtils.getDeviceInfo(getActivity())), null,
                ConfigManager.getInstance().getPayExtraParam(), oneClickPayError);
    }

    @Override
    public void onResend() {
        PayRetrofit.getInstance().create(CashierRequestService.class, this, REQ_SEND_SMS).sendSMS();
    }

    @Override
    public void onKeyInput(String text) {
        smsCodeItem.insertText(text);
    }

    @Override
    public void onKeyDelete() {
        smsCodeItem.deleteText();
    }

    @Override
    public void onAnimationHidden() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        if (requestCode == REQ_PAY && isAdded()) {
            Intent result = new Intent();
            result.putExtra("pay_params", payParams);
            result.putExtra("sms_pay_result", (PayResult) data);
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        if (isAdded()) {
            PayDialog2.show(getActivity(), TextUtils.isEmpty(exception.getMessage())
                    ? getString(R.string.cashier__pay_error_msg_try_later) : exception.getMessage());
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (requestCode == REQ_PAY) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startLoading();
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        if (requestCode == REQ_PAY) {
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
        }
    }
}
