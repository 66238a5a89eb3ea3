package com.meituan.android.neohybrid.shark;

/**
 * 页面收 Shark 请求结果的回调（即 RequestListener）。
 */
public interface SharkCallback extends RequestListener {
}
