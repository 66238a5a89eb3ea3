package com.meituan.android.paybase.retrofit;

/**
 * The answer of a pay base request made through ServiceClient: its result, or why it failed.
 */
public interface ButtonAdapter {
    void onResult(int requestCode, Object result);

    void onError(int requestCode, Exception e);
}
