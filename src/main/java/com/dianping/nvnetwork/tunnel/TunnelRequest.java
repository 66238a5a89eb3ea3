package com.dianping.nvnetwork.tunnel;

import org.json.JSONObject;

/**
 * An HTTP request as the tunnel carries it.
 */
public class TunnelRequest {
    public String id;
    public String method;
    public String url;
    public JSONObject headers;
    public byte[] body;
    /** In ms; 0 or less leaves the server's default. */
    public int timeout;
    /** Sent only over an encrypted tunnel. */
    public boolean secureOnly;
    /** The body is gzipped on the way. */
    public boolean zip;
}
