// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): a call factory that hands
// each request on to an OkHttp 3 client.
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

    private OkHttpCallFactory(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttpCallFactory create(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        return new OkHttpCallFactory(client);
    }

    @Override
    public RawCall get(final Request request) {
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
