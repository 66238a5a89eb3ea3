package com.dianping.dataservice.http;

import com.dianping.dataservice.RequestBase;

import java.io.InputStream;
import java.util.List;

/**
 * An HTTP request of the data service: its address (the key), method, body stream, headers and
 * timeout.
 */
public class HttpStreamResponse extends RequestBase implements HttpRequest2 {

    private final String method;
    private final InputStream stream;
    private List<com.dianping.apache.http.a> headers;
    private final long timeout;

    public HttpStreamResponse(String url, String method, InputStream stream, List<com.dianping.apache.http.a> headers, long timeout) {
        super(url);
        this.method = method;
        this.stream = stream;
        this.headers = headers;
        this.timeout = timeout;
    }

    @Override
    public String getUrl() {
        return getKey();
    }

    public String getMethod() {
        return method;
    }

    public InputStream getStream() {
        return stream;
    }

    @Override
    public void setHeaders(List<com.dianping.apache.http.a> headers) {
        this.headers = headers;
    }

    @Override
    public List<com.dianping.apache.http.a> getHeaders() {
        return headers;
    }

    @Override
    public long getTimeout() {
        return timeout;
    }
}
