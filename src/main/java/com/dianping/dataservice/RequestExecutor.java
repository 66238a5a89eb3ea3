/*
 * Contract for starting and aborting requests, reporting each outcome to a listener typed to the
 * same request and response.
 */
package com.dianping.dataservice;

/**
 * @hide
 */
public interface RequestExecutor<T extends Request2, R extends Response2> {
    void exec(T request, RequestListener2<T, R> requestListener);
    void abort(T request, RequestListener2<T, R> requestListener, boolean thread);
}
