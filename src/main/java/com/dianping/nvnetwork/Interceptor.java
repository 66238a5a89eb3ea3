package com.dianping.nvnetwork;

import rx.Observable;

/**
 * A step of the network service that sees each request and the observable of its response.
 */
public interface Interceptor {

    Observable<Response2> intercept(Chain chain);

    /** The rest of the steps. */
    interface Chain {
        Request request();

        Observable<Response2> proceed(Request request);
    }
}
