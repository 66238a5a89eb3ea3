package com.meituan.android.paybase.moduleinterface.picasso.coupondialog;

/** The page under the dialog of what the payment earned: told when it is done or closed. */
public interface CouponDialogCallback {
    void onPaymentDone();

    void onPaymentClosed();
}
