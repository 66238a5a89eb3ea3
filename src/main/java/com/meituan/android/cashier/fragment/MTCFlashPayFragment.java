package com.meituan.android.cashier.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.cashier.activity.MTCFlashPaySMSVerifyActivity;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.base.view.LoadingAnimView;
import com.meituan.android.cashier.model.bean.FlashPay;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.cashier.retrofit.PayRequestBuilder;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.retrofit.ApiException2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.DeviceUtils;
import com.meituan.android.paybase.utils.MoneyUtils;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.utils.PopupUtils;

/**
 * Flash pay: the amount and the card it is paid with, paid in one step. The server may first offer
 * something (guide A: take it or close; guide B: take it, not now, or leave); the choice goes with
 * the payment. A failure offers to try again or to pay another way (the common cashier); a locked
 * password offers to find it back; an SMS check opens flash pay's SMS page.
 */
public class MTCFlashPayFragment extends PayBaseFragment implements RequestCallback {

    public static ChangeQuickRedirect patchRedirect;

    private static final int REQ_FLASH_PAY = 1;
    private static final int CODE_PASSWORD_LOCKED = 118014;
    private static final int CODE_VERIFY_SMS = 118021;
    private static final int REQ_SMS = 22;

    public PopupWindow guidePopup;
    public PayParams payParams;
    private FlashPay flashPay;
    private LoadingAnimView loadingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cashier__flash_pay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        flashPay = (FlashPay) args.getSerializable("route_info");
        payParams = new PayParams();
        payParams.tradeNo = args.getString("trade_number");
        payParams.payToken = args.getString("pay_token");
        payParams.payType = "flashpay";
        ((TextView) view.findViewById(R.id.flash_pay_money)).setText(getString(R.string.cashier__money_format,
                MoneyUtils.format(flashPay.getPayMoney())));
        ((TextView) view.findViewById(R.id.flash_pay_name)).setText(flashPay.getPayName());
        loadingView = (LoadingAnimView) view.findViewById(R.id.flash_pay_loading);
        view.findViewById(R.id.flash_pay_button).setOnClickListener(v -> startPay(payParams, false));
        if ("A".equals(flashPay.getGuideType()) || "B".equals(flashPay.getGuideType())) {
            view.post(this::showGuide);
        }
    }

    private void showGuide() {
        if (!isAdded()) {
            return;
        }
        boolean guideB = "B".equals(flashPay.getGuideType());
        View content = LayoutInflater.from(getActivity()).inflate(guideB ? R.layout.cashier__flash_pay_guide_b
                : R.layout.cashier__flash_pay_guide_a, null);
        ((TextView) content.findViewById(R.id.guide_title)).setText(flashPay.getGuideTitle());
        ((TextView) content.findViewById(R.id.guide_content)).setText(flashPay.getGuideContent());
        if (guideB) {
            content.findViewById(R.id.guide_submit).setOnClickListener(GuideBSubmitListener.create(this));
            content.findViewById(R.id.guide_not_use).setOnClickListener(GuideBNotUseListener.create(this));
            content.findViewById(R.id.guide_close).setOnClickListener(GuideBCloseListener.create(this));
        } else {
            content.findViewById(R.id.guide_submit).setOnClickListener(GuideASubmitListener.create(this));
            content.findViewById(R.id.guide_close).setOnClickListener(GuideACloseListener.create(this));
        }
        guidePopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        PopupUtils.showAtLocation(guidePopup, getView(), Gravity.CENTER, 0, 0);
    }

    /** The offer is taken: paying goes on with it. */
    public void confirmGuide(int action) {
        payParams.guideAction = String.valueOf(action);
        startPay(payParams, false);
    }

    /** The offer is declined: paying goes on without it. */
    public void cancelGuide(int action) {
        payParams.guideAction = String.valueOf(action);
        startPay(payParams, false);
    }

    public void startPay(PayParams params, boolean retry) {
        if (!isAdded()) {
            return;
        }
        Analytics.logEvent("b_pay_flashpay_start_mc", new Analytics.AnalyseErrorBuilder().add("retry", retry).params);
        MTCashierActivity activity = (MTCashierActivity) getActivity();
        activity.payParams = params;
        activity.payType = params.payType;
        PayRetrofit.getInstance().create(CashierRequestService.class, this, REQ_FLASH_PAY)
                .startDirectPay(PayRequestBuilder.build(params, DeviceUtils.getDeviceInfo(activity)), null,
                        ConfigManager.getInstance().getFingerprint(), activity.oneClickPayError);
    }

    /** After a failure the user chose another way to pay. */
    public void onErrorConfirmed() {
        if (isAdded()) {
            ((MTCashierActivity) getActivity()).onPayFailed();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        ((MTCashierActivity) getActivity()).onRequestSuccess(REQ_FLASH_PAY, data);
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        if (exception instanceof ApiException2 && ((ApiException2) exception).code == CODE_VERIFY_SMS) {
            // the pay server asks for an SMS check: flash pay's SMS page pays again with the code and
            // answers the cashier as its SMS page does (request 22)
            MTCashierActivity activity = (MTCashierActivity) getActivity();
            Intent intent = new Intent(activity, MTCFlashPaySMSVerifyActivity.class);
            payParams.payPassword = null;
            intent.putExtra("pay_params", payParams);
            intent.putExtra("one_click_pay_error", activity.oneClickPayError);
            intent.putExtra("risk_sms", ((ApiException2) exception).extra);
            activity.startActivityForResult(intent, REQ_SMS);
            return;
        }
        String message = TextUtils.isEmpty(exception.getMessage()) ? getString(R.string.cashier__pay_error_msg_try_later)
                : exception.getMessage();
        PayDialog.Builder builder = new PayDialog.Builder(getActivity());
        builder.setMessage(message);
        if (exception instanceof ApiException2 && ((ApiException2) exception).code == CODE_PASSWORD_LOCKED) {
            builder.setLeftButton(getString(R.string.cashier__flash_pay_other_way), new ConfirmDialogListener(this))
                    .setRightButton(getString(R.string.cashier__flash_pay_retrieve_password), new RetrievePasswordListener(this));
        } else {
            builder.setLeftButton(getString(R.string.cashier__flash_pay_other_way), new ConfirmDialogListener(this))
                    .setRightButton(getString(R.string.cashier__flash_pay_retry), new FlashPayDialogListener(this));
        }
        builder.build().show();
    }

    @Override
    public void onRequestStart(int requestCode) {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    @Override
    public void onRequestFinal(int requestCode) {
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
    }
}
