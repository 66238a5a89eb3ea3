package com.sankuai.waimai.platform.net.util;

/**
 * The API's base URL, set when the network starts (NetServiceSetup).
 */
public final class HostUtil {

    public static String baseUrl;

    private HostUtil() {
    }
}
