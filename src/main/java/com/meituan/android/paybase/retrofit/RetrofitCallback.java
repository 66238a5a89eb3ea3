package com.meituan.android.paybase.retrofit;

/**
 * Follows a pay module's request: its state changes and, for a download, its progress in percent.
 */
public interface RetrofitCallback {

    void onStateChanged(int state);

    void onProgress(int progress);
}
