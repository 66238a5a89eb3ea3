package com.meituan.android.quickpass.manage.lib.request;

/**
 * 一次可执行的请求，execute 返回解析后的结果。
 */
public interface RequestCall<T> {
    T execute() throws Exception;
}
