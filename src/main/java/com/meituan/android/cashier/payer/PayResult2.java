/*
 * Plain holder for a payment outcome's status code, message and data, handed to
 * ResultCallback.onResult.
 */
package com.meituan.android.cashier.payer;

public final class PayResult2 {
    public String data;
    public String message;
    public int status;
}
