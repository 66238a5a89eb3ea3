package com.meituan.metrics.traffic.reflection;

import com.meituan.metrics.Metrics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Counts the traffic of an OkHttp 3 client: each request's and response's body size, by host.
 */
public final class OkHttp3Wrapper {

    private OkHttp3Wrapper() {
    }

    public static void addInterceptorToBuilder(OkHttpClient.Builder builder) {
        if (builder == null) {
            return;
        }
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                long up = chain.request().body() == null ? 0 : chain.request().body().contentLength();
                long down = response.body() == null ? 0 : response.body().contentLength();
                Metrics.getInstance().addTraffic(chain.request().url().host(), up, down);
                return response;
            }
        });
    }
}
