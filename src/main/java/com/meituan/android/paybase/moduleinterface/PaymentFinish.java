package com.meituan.android.paybase.moduleinterface;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.paybase.moduleinterface.picasso.coupondialog.DynamicLayout;

/**
 * What the host app shows once a payment is done, when the server lays the dialog out itself; the
 * host offers it through the service loader under "paymentFinish".
 */
public interface PaymentFinish {
    void onPaymentFinish(FragmentActivity activity, DynamicLayout dynamicLayout, String outTradeNo, String mismatch,
            boolean isPayTimeOut);
}
