/*
 * Supplies the base URL for requests, reading HostUtil.baseUrl anew on every call.
 */
package com.sankuai.waimai.store.base.net.wm;

import com.sankuai.waimai.platform.net.util.HostUtil;
import com.sankuai.waimai.store.base.net.BaseNetConfig;

public final class WmHostConfig extends BaseNetConfig {
    @Override
    public final String getBaseUrl() {
        return HostUtil.baseUrl;
    }
}
