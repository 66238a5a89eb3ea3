package com.sankuai.waimai.store.config;

import com.sankuai.waimai.platform.net.NetConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * What the store's configuration requests tell the configuration server: the app and the user's
 * request params, so that the server answers for them.
 */
public final class HornQueryParams {

    private HornQueryParams() {
    }

    public static Map<String, Object> get() {
        Map<String, Object> params = new HashMap<>();
        params.put("app", "flashbuy");
        params.putAll(NetConstants.getInstance().getDynamicParams());
        return params;
    }
}
