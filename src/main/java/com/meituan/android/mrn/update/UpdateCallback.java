/*
 * Receives an update's outcome: an MRNUrlModel on success, or the error with an int code.
 */
package com.meituan.android.mrn.update;

public interface UpdateCallback {
    void onSuccess(MRNUrlModel urlModel);
    void onError(Throwable error, int code);
}
