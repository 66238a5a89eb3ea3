/*
 * Hands each OkHttp request's full URL string to the mapper's recordRequest before proceeding, so
 * every attempted URL is recorded even if the call later fails.
 */
package com.sankuai.waimai.platform.net.interceptor.okhttp;

import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 记录请求url的OkHttp拦截器
 */
public final class LogInterceptor implements Interceptor {
    private ErrorCodeMapper logger;

    /**
     * Must be non-null, because intercept calls it on every request without a check.
     */
    public LogInterceptor(ErrorCodeMapper logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        logger.recordRequest(request.urlString());//请求url

        return chain.proceed(request);
    }
}
