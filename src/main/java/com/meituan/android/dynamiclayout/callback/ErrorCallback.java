/*
 * Callback for failures, either with no detail or with a message string.
 */
package com.meituan.android.dynamiclayout.callback;

public interface ErrorCallback {
    void onError();

    void onErrorMessage(String message);
}
