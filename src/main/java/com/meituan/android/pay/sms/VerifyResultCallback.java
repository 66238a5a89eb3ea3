/*
 * Lets an SMS verify request report an error or completion back.
 */
package com.meituan.android.pay.sms;

public interface VerifyResultCallback {
    boolean handleVerifyError(Exception error);

    void onVerifyFinished();
}
