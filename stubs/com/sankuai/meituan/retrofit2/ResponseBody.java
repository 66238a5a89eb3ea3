// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): the body of a response,
// read once from its stream.
package com.sankuai.meituan.retrofit2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class ResponseBody implements Closeable {

    public abstract String contentType();

    public abstract long contentLength();

    public abstract InputStream source();

    public final byte[] bytes() throws IOException {
        InputStream in = source();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The body as UTF-8 text; a failed read throws an unchecked {@link java.io.UncheckedIOException}. */
    public final String string() {
        try {
            return new String(bytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Override
    public void close() {
        try {
            source().close();
        } catch (IOException ignored) {
        }
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static ResponseBody create(final InputStream source, final String contentType, final long contentLength) {
        return new ResponseBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return contentLength;
            }

            @Override
            public InputStream source() {
                return source;
            }
        };
    }

    public static final class Builder {

        private InputStream source;
        private final String contentType;
        private long contentLength;

        Builder(ResponseBody body) {
            this.source = body.source();
            this.contentType = body.contentType();
            this.contentLength = body.contentLength();
        }

        /** A new stream for the body (the length becomes unknown). */
        public Builder soure(InputStream source) {
            this.source = source;
            this.contentLength = -1;
            return this;
        }

        public ResponseBody build() {
            return create(source, contentType, contentLength);
        }
    }
}
