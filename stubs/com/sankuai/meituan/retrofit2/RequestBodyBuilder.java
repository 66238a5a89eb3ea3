// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): makes request bodies.
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;

public final class RequestBodyBuilder {

    private RequestBodyBuilder() {
    }

    public static RequestBody build(final byte[] content, final String contentType) {
        final byte[] bytes = content == null ? new byte[0] : content;
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return bytes.length;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(bytes);
            }
        };
    }
}
