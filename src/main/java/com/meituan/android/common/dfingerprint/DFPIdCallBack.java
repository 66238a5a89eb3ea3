package com.meituan.android.common.dfingerprint;

/**
 * Hears the fingerprint id with its expiry time, or why it could not be had.
 */
public interface DFPIdCallBack {

    void onSuccess(String dfp, long expireTime, String message);

    void onFailed(int code, String message);
}
