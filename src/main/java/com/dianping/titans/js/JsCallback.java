package com.dianping.titans.js;

/**
 * Where the answer of an API call goes.
 */
public interface JsCallback<T> {

    void successCallback(T result);

    void failCallback(T result);
}
