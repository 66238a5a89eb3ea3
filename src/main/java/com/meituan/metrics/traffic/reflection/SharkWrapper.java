package com.meituan.metrics.traffic.reflection;

import android.net.Uri;

import com.dianping.nvnetwork.Interceptor;
import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Response2;
import com.meituan.metrics.Metrics;

import rx.Observable;
import rx.functions.Action1;

/**
 * Counts the traffic of a network service built by this builder: each response body's size, by
 * host.
 */
public final class SharkWrapper {

    private SharkWrapper() {
    }

    public static void addInterceptorToBuilder(NVDefaultNetworkService.Builder builder) {
        if (builder == null) {
            return;
        }
        builder.addInterceptor(new Interceptor() {
            @Override
            public Observable<Response2> intercept(final Chain chain) {
                return chain.proceed(chain.request()).doOnNext(new Action1<Response2>() {
                    @Override
                    public void call(Response2 response) {
                        String host = Uri.parse(chain.request().url()).getHost();
                        Metrics.getInstance().addTraffic(host == null ? "" : host, 0,
                                response.result() == null ? 0 : response.result().length);
                    }
                });
            }
        });
    }
}
