/*
 * OkHttp 2 application interceptor that checks the limit for the request's URL string and, unless
 * TrafficLimitException is thrown, proceeds with the unchanged request.
 */
package com.sankuai.waimai.trafficlimiter.injection;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public final class OkHttp2Interceptor extends BaseInjector implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        checkLimit(request.urlString());
        return chain.proceed(request);
    }

}
