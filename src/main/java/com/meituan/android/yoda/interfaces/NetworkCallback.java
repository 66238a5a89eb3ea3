package com.meituan.android.yoda.interfaces;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.retrofit.Error;

/**
 * The answer of a verification request, under its request code.
 */
public interface NetworkCallback<T> {

    void onSuccess(String requestCode, @NonNull T result);

    void onError(String requestCode, @NonNull Error error);
}
