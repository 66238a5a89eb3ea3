// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): a call factory on
// java.net.HttpURLConnection.
package com.sankuai.meituan.retrofit2.callfactory.urlconnection;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UrlConnectionCallFactory implements RawCall.Factory {

    private final int connectTimeout;
    private final int readTimeout;

    private UrlConnectionCallFactory(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public static UrlConnectionCallFactory create() {
        return create(15000, 15000);
    }

    public static UrlConnectionCallFactory create(int connectTimeout, int readTimeout) {
        return new UrlConnectionCallFactory(connectTimeout, readTimeout);
    }

    @Override
    public RawCall get(final Request request) {
        return new RawCall() {
            private volatile HttpURLConnection connection;

            @Override
            public Request request() {
                return request;
            }

            @Override
            public RawResponse execute() throws IOException {
                HttpURLConnection conn = (HttpURLConnection) new URL(request.url()).openConnection();
                connection = conn;
                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);
                conn.setRequestMethod(request.method());
                for (Header header : request.headers()) {
                    conn.addRequestProperty(header.getName(), header.getValue());
                }
                if (request.body() != null) {
                    conn.setDoOutput(true);
                    if (request.body().contentType() != null) {
                        conn.setRequestProperty("Content-Type", request.body().contentType());
                    }
                    OutputStream out = conn.getOutputStream();
                    request.body().writeTo(out);
                    out.close();
                }
                int code = conn.getResponseCode();
                List<Header> headers = new ArrayList<>();
                for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                    if (e.getKey() != null) {
                        for (String v : e.getValue()) {
                            headers.add(new Header(e.getKey(), v));
                        }
                    }
                }
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                return new RawResponse.Builder().url(request.url()).code(code).reason(conn.getResponseMessage())
                        .headers(headers)
                        .body(in == null ? null : ResponseBody.create(in, conn.getContentType(), conn.getContentLengthLong()))
                        .build();
            }

            @Override
            public void cancel() {
                HttpURLConnection conn = connection;
                if (conn != null) {
                    conn.disconnect();
                }
            }
        };
    }
}
