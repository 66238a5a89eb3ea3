/*
 * Declares a callback that receives a request, its raw response text, an extra string and the
 * parsed response.
 */
package com.sankuai.waimai.store.base.sniffer;

import android.support.annotation.NonNull;

import com.sankuai.waimai.store.base.net.BaseResponse;

/**
 * 用于收集 Response 数据
 */
public interface ResponseCollector<T> {

    void collect(String extra, String request, String rawData, @NonNull BaseResponse<T> BaseResponse);
}
