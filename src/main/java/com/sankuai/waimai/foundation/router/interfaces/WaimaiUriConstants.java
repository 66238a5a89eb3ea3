/*
 * Holds the app scheme and host, joins them into baseUri, and takes routerBaseUri from e.b.
 */
package com.sankuai.waimai.foundation.router.interfaces;

public final class WaimaiUriConstants {

    public static String scheme = "takeoutapp";

    public static String host = "takeout.example";

    /**
     * Built once when the class is initialized, so later assignments to scheme or host do not
     * change it.
     */
    public static String baseUri = scheme + "://" + host;

    public static final String routerBaseUri = com.sankuai.waimai.router.common.e.b;
}
