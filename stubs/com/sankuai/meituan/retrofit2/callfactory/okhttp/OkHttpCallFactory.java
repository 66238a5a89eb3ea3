// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): a call factory that hands
// each request on to an OkHttp 3 client, or an OkHttp 2 one.
package com.sankuai.meituan.retrofit2.callfactory.okhttp;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okio.BufferedSink;

public final class OkHttpCallFactory implements RawCall.Factory {

    private final OkHttpClient client;
    private final com.squareup.okhttp.OkHttpClient client2;

    private OkHttpCallFactory(OkHttpClient client, com.squareup.okhttp.OkHttpClient client2) {
        this.client = client;
        this.client2 = client2;
    }

    public static OkHttpCallFactory create(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        return new OkHttpCallFactory(client, null);
    }

    public static OkHttpCallFactory create(com.squareup.okhttp.OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        return new OkHttpCallFactory(null, client);
    }

    @Override
    public RawCall get(final Request request) {
        if (client2 != null) {
            return get2(request);
        }
        final okhttp3.Call call = client.newCall(toOkRequest(request));
        return new RawCall() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public RawResponse execute() throws IOException {
                okhttp3.Response response = call.execute();
                List<Header> headers = new ArrayList<>();
                for (int i = 0; i < response.headers().size(); i++) {
                    headers.add(new Header(response.headers().name(i), response.headers().value(i)));
                }
                okhttp3.ResponseBody body = response.body();
                return new RawResponse.Builder()
                        .url(response.request().url().toString())
                        .code(response.code())
                        .reason(response.message())
                        .headers(headers)
                        .body(body == null ? null : ResponseBody.create(body.byteStream(),
                                body.contentType() == null ? null : body.contentType().toString(), body.contentLength()))
                        .build();
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }

    private RawCall get2(final Request request) {
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.url());
        for (Header header : request.headers()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        com.squareup.okhttp.RequestBody body = null;
        final com.sankuai.meituan.retrofit2.RequestBody own = request.body();
        if (own != null) {
            body = new com.squareup.okhttp.RequestBody() {
                @Override
                public com.squareup.okhttp.MediaType contentType() {
                    return own.contentType() == null ? null : com.squareup.okhttp.MediaType.parse(own.contentType());
                }

                @Override
                public long contentLength() {
                    return own.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    OutputStream out = sink.outputStream();
                    own.writeTo(out);
                    out.flush();
                }
            };
        }
        final com.squareup.okhttp.Call call = client2.newCall(builder.method(request.method(), body).build());
        return new RawCall() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public RawResponse execute() throws IOException {
                com.squareup.okhttp.Response response = call.execute();
                List<Header> headers = new ArrayList<>();
                for (int i = 0; i < response.headers().size(); i++) {
                    headers.add(new Header(response.headers().name(i), response.headers().value(i)));
                }
                com.squareup.okhttp.ResponseBody body = response.body();
                return new RawResponse.Builder()
                        .url(response.request().urlString())
                        .code(response.code())
                        .reason(response.message())
                        .headers(headers)
                        .body(body == null ? null : ResponseBody.create(body.byteStream(),
                                body.contentType() == null ? null : body.contentType().toString(), body.contentLength()))
                        .build();
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }

    private static okhttp3.Request toOkRequest(final Request request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url());
        for (Header header : request.headers()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        okhttp3.RequestBody body = null;
        final com.sankuai.meituan.retrofit2.RequestBody own = request.body();
        if (own != null) {
            body = new okhttp3.RequestBody() {
                @Override
                public MediaType contentType() {
                    return own.contentType() == null ? null : MediaType.parse(own.contentType());
                }

                @Override
                public long contentLength() {
                    return own.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    OutputStream out = sink.outputStream();
                    own.writeTo(out);
                    out.flush();
                }
            };
        }
        return builder.method(request.method(), body).build();
    }
}
