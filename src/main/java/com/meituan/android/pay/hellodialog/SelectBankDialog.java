package com.meituan.android.pay.hellodialog;

import com.meituan.android.pay.model.bean.Payment;

/** The list where the user picks which card (or other means) Meituan pay uses. */
public interface SelectBankDialog {

    /** The list's head button: back to the page under it, or close. */
    enum Type {
        BACK, CLOSE
    }

    /** Told which payment was picked; the host activity or the target fragment hears it. */
    interface OnPaymentSelectedListener {
        void onPaymentSelected(Payment payment);
    }
}
