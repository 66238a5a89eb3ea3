package com.sankuai.waimai.platform.capacity.network.errorhanding;

/**
 * NetErrorHandler under the name some pages call it by.
 */
public final class NetworkErrorHandler extends NetErrorHandler {

    private NetworkErrorHandler() {
    }
}
