package com.dianping.nvnetwork.tunnel;

import org.json.JSONArray;

/**
 * The white and black lists the server gives when the tunnel registers.
 */
public class TunnelFilter {
    public final JSONArray whiteList;
    public final JSONArray blackList;

    public TunnelFilter(JSONArray whiteList, JSONArray blackList) {
        this.whiteList = whiteList;
        this.blackList = blackList;
    }
}
