package com.meituan.android.cashier.retrofit;

import android.text.TextUtils;

import com.meituan.android.cashier.model.params.PayParams;

import java.util.HashMap;

/** The form of a pay request from the cashier's pay params and the device's facts. */
public final class PayRequestBuilder {

    private PayRequestBuilder() {
    }

    public static HashMap<String, String> build(PayParams payParams, String deviceInfo) {
        HashMap<String, String> params = new HashMap<>();
        put(params, "tradeno", payParams.tradeNo);
        put(params, "pay_token", payParams.payToken);
        put(params, "pay_type", payParams.payType);
        put(params, "bank_type", payParams.bankType);
        put(params, "bankcard", payParams.bankCard);
        put(params, "campaign_id", payParams.campaignId);
        if (payParams.usePoint) {
            params.put("point_use", "1");
        }
        put(params, "guide_action", payParams.guideAction);
        put(params, "sms_code", payParams.smsCode);
        put(params, "device_info", deviceInfo);
        return params;
    }

    private static void put(HashMap<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
