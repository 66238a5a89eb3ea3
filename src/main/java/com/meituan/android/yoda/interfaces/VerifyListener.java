package com.meituan.android.yoda.interfaces;

import android.os.Bundle;

import com.meituan.android.yoda.retrofit.Error;

/**
 * Follows a verification: its start, its success with the server's response code, a further
 * step the server asks for, a cancel and an error.
 */
public interface VerifyListener {

    default void onStart(String requestCode, int type, Bundle bundle) {
    }

    void onVerify(String requestCode, String response);

    default void onNextVerify(String requestCode, int methodId, Bundle bundle) {
    }

    default void onCancel(String requestCode) {
    }

    void onError(String requestCode, Error error);
}
