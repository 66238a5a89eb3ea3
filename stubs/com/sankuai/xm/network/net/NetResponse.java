// Stand-in for the maker's chat SDK (not served): what a channel got back.
package com.sankuai.xm.network.net;

import java.util.Map;

public final class NetResponse {
    public int code;
    public String message;
    public String body;
    public Map<String, String> headers;
    public long contentLength;
    public int channelType;
}
