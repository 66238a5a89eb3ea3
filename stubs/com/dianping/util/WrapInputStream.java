// Stand-in for the maker's utility library (not served): an input stream whose bytes come from a
// stream that a subclass makes on first read.
package com.dianping.util;

import java.io.IOException;
import java.io.InputStream;

public abstract class WrapInputStream extends InputStream {

    private InputStream wrapped;

    protected abstract InputStream wrappedInputStream() throws IOException;

    private InputStream in() throws IOException {
        if (wrapped == null) {
            wrapped = wrappedInputStream();
        }
        return wrapped;
    }

    @Override
    public int read() throws IOException {
        return in().read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return in().read(b, off, len);
    }

    @Override
    public int available() throws IOException {
        return in().available();
    }

    @Override
    public void close() throws IOException {
        if (wrapped != null) {
            wrapped.close();
        }
    }
}
