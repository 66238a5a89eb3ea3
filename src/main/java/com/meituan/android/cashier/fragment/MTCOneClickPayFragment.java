package com.meituan.android.cashier.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.model.bean.OneClickPayOrderState;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.sankuai.meituan.flashbuy.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-click pay: the order is paid at once with the way the user set up before (the serial code of
 * the order's extra data); the cashier shows only that it is paying. If the server says it can't be
 * paid so, the common cashier opens with the reason.
 */
public class MTCOneClickPayFragment extends PayBaseFragment implements RequestCallback {

    private static final int REQ_ONE_CLICK_PAY = 1080;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cashier__one_click_pay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Bundle args = getArguments();
        String serialCode = null;
        String openOneClickPay = null;
        try {
            JSONObject extra = new JSONObject(args.getString("extra_data"));
            serialCode = extra.optString("serialCode");
            openOneClickPay = extra.optString("open_oneclickpay");
        } catch (JSONException | NullPointerException e) {
            CatReporter.report("paybiz_oneclickpay_extra", -9753);
        }
        PayRetrofit.getInstance().create(CashierRequestService.class, this, REQ_ONE_CLICK_PAY)
                .oneClickPay(args.getString("trade_number"), args.getString("pay_token"), serialCode, openOneClickPay,
                        ConfigManager.getInstance().getFingerprint());
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        MTCashierActivity activity = (MTCashierActivity) getActivity();
        OneClickPayOrderState state = (OneClickPayOrderState) data;
        if ("success".equals(state.getAction())) {
            CatReporter.report("paybiz_oneclickpay", 200);
            activity.promotion = state.getPromotion();
            activity.onPaySuccess();
        } else {
            CatReporter.report("paybiz_oneclickpay", 1120022);
            activity.startWithOneClickError(state.getOneclickpayErrmsg());
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        CatReporter.report("paybiz_oneclickpay", -9753);
        ((MTCashierActivity) getActivity()).startWithOneClickError(exception.getMessage());
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }
}
