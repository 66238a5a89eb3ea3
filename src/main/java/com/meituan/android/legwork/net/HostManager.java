package com.meituan.android.legwork.net;

import com.sankuai.waimai.platform.net.NetConstants;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The errand module's hosts by key: its API and its web pages. A host set here, or given as the
 * system property of the same key, replaces the default: the app's host for that key.
 */
public final class HostManager {
    public static final String API_HOST = "legwork.api.host";
    private static final HostManager INSTANCE = new HostManager();
    private final Map<String, String> hosts = new ConcurrentHashMap<>();

    private HostManager() {
    }

    public static HostManager getInstance() {
        return INSTANCE;
    }

    public void setHost(String key, String host) {
        if (host == null) {
            hosts.remove(key);
        } else {
            hosts.put(key, host);
        }
    }

    public String getHost(String key) {
        String host = hosts.get(key);
        if (host == null) {
            host = System.getProperty(key, NetConstants.hostProvider.getHost(key) + "/");
        }
        return host;
    }

    public String getApiHost() {
        return getHost(API_HOST);
    }
}
