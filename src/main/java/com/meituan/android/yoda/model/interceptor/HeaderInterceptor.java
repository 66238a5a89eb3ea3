package com.meituan.android.yoda.model.interceptor;

import com.dianping.nvnetwork.Interceptor;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response2;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

/**
 * Adds fixed headers to every request of the verification's network service.
 */
public final class HeaderInterceptor {

    public static final class Builder {
        private final Map<String, String> headers = new LinkedHashMap<>();
        public final Interceptor interceptor = new Interceptor() {
            @Override
            public Observable<Response2> intercept(Chain chain) {
                Request.Builder builder = chain.request().newBuilder();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.addHeaders(header.getKey(), header.getValue());
                }
                return chain.proceed(builder.build());
            }
        };

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
