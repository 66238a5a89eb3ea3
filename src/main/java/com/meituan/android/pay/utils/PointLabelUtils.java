package com.meituan.android.pay.utils;

import android.text.TextUtils;

import com.meituan.android.pay.model.bean.Payment;

public final class PointLabelUtils {

    private PointLabelUtils() {
    }

    /** Whether the payment offers to pay part with points. */
    public static boolean hasPointLabel(Payment payment) {
        return payment != null && payment.getPointLabel() != null && !TextUtils.isEmpty(payment.getPointLabel().getContent());
    }
}
