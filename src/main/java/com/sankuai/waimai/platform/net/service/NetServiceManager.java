package com.sankuai.waimai.platform.net.service;

import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

/**
 * Network start-up: services made from now on use the configs registered so far.
 */
public final class NetServiceManager {

    private NetServiceManager() {
    }

    public static void init() {
        RetrofitHelper.clearServices();
    }
}
