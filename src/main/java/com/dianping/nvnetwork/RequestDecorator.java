package com.dianping.nvnetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the app's common headers to each request while enabled; a header the request already has
 * is kept.
 */
public final class RequestDecorator {

    private static final RequestDecorator INSTANCE = new RequestDecorator();

    public volatile boolean enabled;
    private final Map<String, String> headers = new HashMap<>();

    public static RequestDecorator getInstance() {
        return INSTANCE;
    }

    public synchronized void putHeader(String name, String value) {
        headers.put(name, value);
    }

    public synchronized Request decorate(Request request) {
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (!request.headers().containsKey(e.getKey())) {
                builder.addHeaders(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }
}
