package com.meituan.metrics.traffic.reflection;

import com.meituan.metrics.Metrics;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Counts the traffic of an OkHttp 2 client: each request's and response's body size, by host.
 */
public final class OkHttp2Wrapper {

    private OkHttp2Wrapper() {
    }

    public static void addInterceptorToClient(OkHttpClient client) {
        if (client == null) {
            return;
        }
        client.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                long up = chain.request().body() == null ? 0 : chain.request().body().contentLength();
                long down = response.body() == null ? 0 : response.body().contentLength();
                Metrics.getInstance().addTraffic(chain.request().httpUrl().host(), up, down);
                return response;
            }
        });
    }
}
