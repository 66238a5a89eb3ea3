/*
 * OkHttp 3 counterpart of OkHttp2Interceptor: it checks the URL's string form, so an exceeded
 * limit throws before the chain proceeds.
 */
package com.sankuai.waimai.trafficlimiter.injection;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttp3Interceptor extends BaseInjector implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        checkLimit(request.url().toString());
        return chain.proceed(request);
    }

}
