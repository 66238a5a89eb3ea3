package com.dianping.nvnetwork.tunnel;

import org.json.JSONObject;

/**
 * The answer to a tunnel request: the HTTP status, or a negative tunnel error code.
 */
public class TunnelResponse {
    public String id;
    public int statusCode;
    public JSONObject headers;
    public byte[] body;
}
