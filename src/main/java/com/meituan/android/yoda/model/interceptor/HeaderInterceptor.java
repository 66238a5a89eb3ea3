package com.meituan.android.yoda.model.interceptor;

public class HeaderInterceptor {
}
