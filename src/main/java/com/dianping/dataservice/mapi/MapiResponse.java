/*
 * Response that carries a raw stream plus a MAPI context, a decoding factory and a cacheability
 * flag. The superclass holds the stream, method, headers and stream timeout.
 */
package com.dianping.dataservice.mapi;

import com.dianping.archive.DecodingFactory;
import com.dianping.dataservice.http.HttpStreamResponse;

import java.io.InputStream;
import java.util.List;

/**
 * @hide
 */
public class MapiResponse<T> extends HttpStreamResponse implements MapiResult<T> {

    private MapiContext context;
    private DecodingFactory<T> cache;
    public boolean cacheable;
    public int timeout = 100;
    public String url;

    public MapiResponse(String key, String method, InputStream stream, MapiContext context, boolean cacheable, int
            timeout, List<com.dianping.apache.http.a> headers, long streamTimeout, DecodingFactory<T> cache) {
        super(key, method, stream, headers, streamTimeout);
        this.context = context;
        this.cache = cache;
        this.cacheable = cacheable;
        // The caller's timeout is kept only for cacheable responses and is otherwise forced to
        // 100: cacheable=false with timeout 5000 stores 100.
        this.timeout = cacheable ? timeout : 100;
    }

    @Override
    public final DecodingFactory<T> getCache() {
        return cache;
    }

    @Override
    public final MapiContext getContext() {
        return context;
    }

    @Override
    public final boolean isCacheable() {
        return cacheable;
    }

}
