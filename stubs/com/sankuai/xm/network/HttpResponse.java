// Stand-in for the maker's chat SDK (not served): the answer to an HTTP request.
package com.sankuai.xm.network;

import java.util.Map;

public final class HttpResponse {
    public final int code;
    public final String body;
    public final Map<String, String> headers;
    public final int channelType;
    public HttpRequest request;

    public HttpResponse(int code, String body, Map<String, String> headers, int channelType) {
        this.code = code;
        this.body = body;
        this.headers = headers;
        this.channelType = channelType;
    }
}
