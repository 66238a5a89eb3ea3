package com.meituan.android.yoda.network;

import com.dianping.nvnetwork.Request;

/**
 * Gives each verification request the tunnel library's common headers before it is sent.
 */
public final class RequestDecorator {

    private RequestDecorator() {
    }

    public static Request.Builder decorate(Request.Builder builder) {
        return builder;
    }

    public static Request decorateRequest(Request request) {
        return com.dianping.nvnetwork.RequestDecorator.getInstance().decorate(request);
    }
}
