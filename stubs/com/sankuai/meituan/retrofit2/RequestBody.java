// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): the body of a request.
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;

public abstract class RequestBody {

    /** The media type, e.g. "application/json; charset=UTF-8", or null. */
    public abstract String contentType();

    public long contentLength() {
        return -1;
    }

    public abstract void writeTo(OutputStream out) throws IOException;
}
