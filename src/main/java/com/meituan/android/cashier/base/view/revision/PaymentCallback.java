/*
 * Single-method callback through which a CashierPayment is handed to a listener.
 */
package com.meituan.android.cashier.base.view.revision;

import com.meituan.android.cashier.model.bean.CashierPayment;

public interface PaymentCallback {

    void onPayment(CashierPayment payment);
}
