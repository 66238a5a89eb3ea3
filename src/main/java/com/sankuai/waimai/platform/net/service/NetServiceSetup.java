package com.sankuai.waimai.platform.net.service;

import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.util.HostUtil;

/**
 * Network start-up: notes the API's base URL for the modules that read it.
 */
public final class NetServiceSetup {

    private NetServiceSetup() {
    }

    public static void init() {
        HostUtil.baseUrl = NetConstants.getInstance().getBaseUrl();
    }
}
