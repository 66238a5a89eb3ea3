package com.dianping.nvnetwork;

import java.util.HashMap;

/**
 * The answer to a request: status code, headers, body bytes, and the error when it failed.
 */
public class Response2 {

    private final int statusCode;
    private final boolean success;
    private final HashMap<String, String> headers;
    private final byte[] result;
    private final Object error;

    Response2(Builder builder) {
        this.statusCode = builder.statusCode;
        this.success = builder.success != null ? builder.success : builder.statusCode / 100 == 2;
        this.headers = builder.headers;
        this.result = builder.result;
        this.error = builder.error;
    }

    public int statusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public HashMap<String, String> headers() {
        return headers;
    }

    public byte[] result() {
        return result;
    }

    public Object error() {
        return error;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /** Builds a response; success follows a 2xx status code unless set. */
    public static class Builder {
        public int statusCode;
        public Boolean success;
        public HashMap<String, String> headers = new HashMap<>();
        public byte[] result;
        public Object error;

        public Builder() {
        }

        Builder(Response2 response) {
            this.statusCode = response.statusCode;
            this.success = response.success;
            this.headers = response.headers;
            this.result = response.result;
            this.error = response.error;
        }

        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder success(boolean success) {
            this.success = success;
            return this;
        }

        public Builder headers(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder result(byte[] result) {
            this.result = result;
            return this;
        }

        public Builder error(Object error) {
            this.error = error;
            return this;
        }

        public Response2 build() {
            return new Response2(this);
        }
    }
}
