package com.meituan.android.quickpass.manage.lib.request;

/**
 * 发起请求的页面（Activity 或 Fragment）。
 */
public interface RequestHost {
}
