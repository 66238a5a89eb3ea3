package com.meituan.android.pay.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;

/**
 * A step of the bank card pay flow where the user picks the payment (card, points) to verify and
 * sends it to the payment's submit_url with the flow's extra data (argument "extraData").
 */
public class HelloPayVerifyFragment extends PayBaseFragment {
    public static ChangeQuickRedirect patchRedirect;

    private HashMap<String, String> extraData;
    private Payment payment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            extraData = (HashMap<String, String>) getArguments().getSerializable("extraData");
        }
    }

    void onPaymentClick(Payment payment, View view) {
        updatePayment(payment);
    }

    /** The payment the step is sent for, with its points switch as it is now. */
    void updatePayment(Payment payment) {
        this.payment = payment;
    }

    void onVerifyClick(View view) {
        if (payment == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (extraData != null) {
            params.putAll(extraData);
        }
        params.put("pay_type", payment.getPayType());
        if (payment.getPointLabel() != null) {
            params.put("point_use_switch", String.valueOf(payment.getPointLabel().isPointUseSwitch()));
        }
        PayActivity.start(payment.getSubmitUrl(), params, extraData, 0, (RequestCallback) getActivity());
    }

    /** Back to the flow's step before. */
    void onVerifyBackClick(View view) {
        getActivity().onBackPressed();
    }

    /** Closes the flow: the pay is cancelled. */
    void onVerifyActionClick(View view) {
        PayActivity.cancelPay(getActivity(), getString(R.string.mpay__cancel_msg7));
    }
}
