package com.sankuai.waimai.foundation.location;

/**
 * 定位链的结果回调
 */
public interface LocateCallback<T> {
    void onResult(T result);
}
