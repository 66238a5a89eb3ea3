/*
 * Forces every request in the network chain to a 10000 ms timeout before passing it on. If
 * rebuilding or proceeding throws, the exception is reported and turned into a response with
 * status code -1.
 */
package com.meituan.android.neohybrid.shark;

import com.dianping.nvnetwork.Interceptor;
import com.dianping.nvnetwork.Response2;
import com.meituan.android.neohybrid.report.ErrorReporter;

/**
 * Description: 超时拦截器
 */

public final class TimeoutInterceptor implements Interceptor {

    @Override
    public final rx.Observable<Response2> intercept(Interceptor.Chain chain) {
        try {
            // rebuild the request with a 10000 ms timeout
            return chain.proceed(chain.request().newBuilder().timeout(10000).build());
        } catch (Exception e) {
            // Only exceptions thrown while the call is set up are caught; errors emitted later by
            // the returned Observable pass through.
            ErrorReporter.reportException(e, "SharkTimeoutInterceptor_intercept", null);
            return rx.Observable.just(new Response2.Builder().statusCode(-1).error(e).build());
        }
    }

}
