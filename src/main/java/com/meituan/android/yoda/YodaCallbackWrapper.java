package com.meituan.android.yoda;

import com.meituan.android.yoda.retrofit.Error;

/**
 * The outcome of a verification that a caller is told: passed (with the response code to send
 * on), cancelled by the user, or failed.
 */
public interface YodaCallbackWrapper {

    void onVerify(String requestCode, String responseCode);

    void onCancel(String requestCode);

    void onError(String requestCode, Error error);
}
