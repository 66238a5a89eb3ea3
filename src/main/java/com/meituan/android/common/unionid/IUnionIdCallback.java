package com.meituan.android.common.unionid;

/**
 * Answers an asynchronous request for the device's union id.
 */
public interface IUnionIdCallback {

    void onCall(String unionId);
}
