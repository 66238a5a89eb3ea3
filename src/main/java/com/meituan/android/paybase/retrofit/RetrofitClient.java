package com.meituan.android.paybase.retrofit;

import android.support.annotation.NonNull;

import com.sankuai.meituan.retrofit2.Retrofit;

/**
 * A pay module's client of its own server: the retrofit it makes its requests with, and whether it
 * handles a request's error itself.
 */
public abstract class RetrofitClient {

    public abstract Retrofit getRetrofit();

    /** True when the client has handled the error; the caller's callback then hears nothing of it. */
    public abstract boolean handleError(@NonNull RetrofitCallback callback, Exception exception);
}
