// Stand-in for the maker's chat SDK (not served): what a channel sends.
package com.sankuai.xm.network.net;

import java.util.Map;

public final class NetRequest {
    public String url;
    public Map<String, String> headers;
    public String body;
    public int executeType;
    public boolean disableShark;
    public int connectTimeout;
    public int readTimeout;

    public void setConnectTimeout(int timeout) {
        connectTimeout = timeout;
    }

    public void setReadTimeout(int timeout) {
        readTimeout = timeout;
    }
}
