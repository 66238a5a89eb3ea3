package com.sankuai.waimai.store.base.net.sg;

import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.store.base.net.BaseNetConfig;

/**
 * The store's own API, on the app's API host.
 */
public class SgNetConfig extends BaseNetConfig {
    private static final SgNetConfig INSTANCE = new SgNetConfig();

    /**
     * What the store's API paths start with; the rest of a path names its sniffer.
     */
    public static final String pathPrefix = "v1/supermarket/";

    public static SgNetConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public String getBaseUrl() {
        return NetConstants.getInstance().getBaseUrl();
    }

    /**
     * The server environment the requests go to.
     */
    public String getEnv() {
        return getBaseUrl();
    }
}
