package com.meituan.android.cashier.base.utils;

import com.meituan.android.cashier.model.bean.CashierPayment;
import com.meituan.android.pay.model.bean.Payment;

import java.util.HashMap;
import java.util.Map;

/** The statistics of the cashier's payments. */
public final class AnalyseUtils {

    private AnalyseUtils() {
    }

    public static Map<String, Object> getPaymentParams(CashierPayment payment) {
        Map<String, Object> params = new HashMap<>();
        params.put("pay_type", payment.getPayType());
        Payment selected = payment.getSelectedPayment();
        if (selected != null) {
            params.put("sub_pay_type", selected.getPayType());
            params.put("active_id", selected.getCampaignIds());
        }
        return params;
    }

    /** "open" or "close" for the credit pay on offer, "none" when there is none. */
    public static String getCreditPayStatus(CashierPayment creditPay) {
        if (creditPay == null) {
            return "none";
        }
        return creditPay.isOpenCreditPay() ? "open" : "close";
    }
}
