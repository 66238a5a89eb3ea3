/*
 * Callback that receives the request together with its response, once on finish or on failure.
 */
package com.dianping.dataservice;

/**
 * @hide
 */
public interface RequestListener2<T extends Request2, R extends Response2> {
    void onRequestFinish(T request, R response);
    void onRequestFailed(T request, R response);
}
