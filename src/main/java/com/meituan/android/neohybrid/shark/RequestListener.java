package com.meituan.android.neohybrid.shark;

/**
 * Shark 请求结果回调，requestCode 原样带回。
 */
public interface RequestListener {
    void onRequestSucc(int requestCode, Object data);

    void onRequestFail(int requestCode, Exception exception);
}
