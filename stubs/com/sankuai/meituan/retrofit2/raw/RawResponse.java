// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): what a call factory
// answers: URL, status, headers and body.
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.List;

public interface RawResponse {

    String url();

    int code();

    String reason();

    List<Header> headers();

    ResponseBody body();

    final class Builder {

        private String url;
        private int code;
        private String reason;
        private List<Header> headers;
        private ResponseBody body;

        public Builder() {
        }

        public Builder(RawResponse response) {
            url = response.url();
            code = response.code();
            reason = response.reason();
            headers = response.headers();
            body = response.body();
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder headers(List<Header> headers) {
            this.headers = headers;
            return this;
        }

        public Builder body(ResponseBody body) {
            this.body = body;
            return this;
        }

        public RawResponse build() {
            final String url = this.url;
            final int code = this.code;
            final String reason = this.reason;
            final List<Header> headers = this.headers;
            final ResponseBody body = this.body;
            return new RawResponse() {
                public String url() {
                    return url;
                }

                public int code() {
                    return code;
                }

                public String reason() {
                    return reason;
                }

                public List<Header> headers() {
                    return headers;
                }

                public ResponseBody body() {
                    return body;
                }
            };
        }
    }
}
