package com.meituan.android.common.dfingerprint.impl;

import com.meituan.android.common.dfingerprint.network.ContentType;
import com.meituan.android.common.dfingerprint.network.IResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the fingerprint to the fingerprint server ({@link #setUrl}) through the given interceptors
 * and hands the answer to the parsers.
 */
public class DFPReporter {

    private static volatile String url = "https://appsec-mobile.example/v1/dfp";

    private final OkHttpClient client;
    private final List<IResponseParser> parsers;

    DFPReporter(Builder builder) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        for (Interceptor interceptor : builder.interceptors) {
            clientBuilder.addInterceptor(interceptor);
        }
        this.client = clientBuilder.build();
        this.parsers = builder.parsers;
    }

    /** The fingerprint server's upload address. */
    public static void setUrl(String uploadUrl) {
        url = uploadUrl;
    }

    public boolean report(String content, ContentType contentType) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse(contentType.mime), content)).build();
        int code;
        String body;
        try (Response response = client.newCall(request).execute()) {
            code = response.code();
            body = response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            code = -1;
            body = null;
        }
        boolean ok = code == 200;
        for (IResponseParser parser : parsers) {
            ok = parser.parse(code, body) && ok;
        }
        return ok;
    }

    /** Builds a reporter. */
    public static class Builder {
        final List<Interceptor> interceptors = new ArrayList<>();
        final List<IResponseParser> parsers = new ArrayList<>();

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addResponseParser(IResponseParser parser) {
            parsers.add(parser);
            return this;
        }

        public DFPReporter build() {
            return new DFPReporter(this);
        }
    }
}
