package com.dianping.nvnetwork;

/**
 * A step of the network service that sees each request and its response, on the calling thread.
 */
public interface Interceptor2 {

    Response2 intercept(Chain chain);

    /** The rest of the steps. */
    interface Chain {
        Request request();

        Response2 proceed(Request request);
    }
}
