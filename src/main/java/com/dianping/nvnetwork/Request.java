package com.dianping.nvnetwork;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One request of the network service: address, method, headers, body stream and timeout.
 */
public class Request {

    public final String url;
    public final String method;
    public final HashMap<String, String> headers;
    public final InputStream input;
    public final int timeout;
    /** The name the request is monitored under (host and path). */
    public final String catCommand;

    Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.input = builder.input;
        this.timeout = builder.timeout;
        this.catCommand = builder.catCommand;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public HashMap<String, String> headers() {
        return headers;
    }

    public InputStream input() {
        return input;
    }

    public int timeout() {
        return timeout;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /** Builds a request; the method defaults to GET and the timeout to 15 seconds. */
    public static class Builder {
        String url;
        String method = "GET";
        HashMap<String, String> headers = new HashMap<>();
        InputStream input;
        int timeout = 15000;
        String catCommand;

        public Builder() {
        }

        Builder(Request request) {
            this.url = request.url;
            this.method = request.method;
            this.headers = new HashMap<>(request.headers);
            this.input = request.input;
            this.timeout = request.timeout;
            this.catCommand = request.catCommand;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder headers(HashMap<String, String> headers) {
            this.headers = headers == null ? new HashMap<String, String>() : headers;
            return this;
        }

        public Builder addHeaders(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder input(InputStream input) {
            this.input = input;
            return this;
        }

        /** A URL-encoded form body of these parameters. */
        public Builder params(Map<String, String> params, String charset) {
            StringBuilder sb = new StringBuilder();
            try {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(e.getKey(), charset)).append('=')
                            .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), charset));
                }
                this.input = new ByteArrayInputStream(sb.toString().getBytes(charset));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalArgumentException(e);
            }
            if (!headers.containsKey("Content-Type")) {
                headers.put("Content-Type", "application/x-www-form-urlencoded;charset=" + charset);
            }
            return this;
        }

        public Builder catCommand(String catCommand) {
            this.catCommand = catCommand;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
