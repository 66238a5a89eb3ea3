package com.meituan.android.common.dfingerprint;

/**
 * Hears the encoded fingerprint data, or why it could not be made.
 */
public interface DFPDataCallBack {

    void onSuccess(String data);

    void onFailed(int code, String message);
}
