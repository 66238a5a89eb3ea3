package com.sankuai.waimai.platform.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.net.util.PathConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the app's API is: the host provider answers the host (scheme, host and port, no trailing
 * slash) for the host key; a test or a run points it elsewhere by replacing hostProvider. Also the
 * request parameters every call carries and the city flags the server set.
 */
public final class NetConstants {

    public static ChangeQuickRedirect quickRedirect;

    public static final String HOST_KEY_DEFAULT = "waimai";
    public static final String DEFAULT_HOST = "https://waimai-api.example";
    /** The API's host and base path, as a request's host and path start with it. */
    public static final String JSON_PATH_PREFIX = "waimai-api.example" + PathConstants.basePath;

    /** Gives the host for a host key. */
    public interface HostProvider {
        String getHost(String hostKey);
    }

    public static HostProvider hostProvider = new HostProvider() {
        @Override
        public String getHost(String hostKey) {
            return DEFAULT_HOST;
        }
    };

    private static final NetConstants INSTANCE = new NetConstants();

    public String hostKey = HOST_KEY_DEFAULT;
    public boolean primaryCity;
    public boolean secondaryCity;
    public boolean redirectEnabled;
    private final Map<String, String> dynamicParams = new HashMap<>();

    private NetConstants() {
    }

    public static NetConstants getInstance() {
        return INSTANCE;
    }

    /** The base URL of the API: the host, then the base path. */
    public String getBaseUrl() {
        return hostProvider.getHost(hostKey) + PathConstants.basePath;
    }

    /** Parameters added to every request (set as the server or the user changes them). */
    public synchronized Map<String, String> getDynamicParams() {
        return new HashMap<>(dynamicParams);
    }

    public synchronized void putDynamicParam(String key, String value) {
        dynamicParams.put(key, value);
    }

    public boolean isPrimaryCity() {
        return primaryCity;
    }

    public boolean isSecondaryCity() {
        return secondaryCity;
    }

    public boolean isRedirectEnabled() {
        return redirectEnabled;
    }
}
