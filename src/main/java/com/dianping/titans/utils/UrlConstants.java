/*
 * Holds service base URLs as public static strings; since none is final, any code may reassign
 * them before use.
 */
package com.dianping.titans.utils;

public final class UrlConstants {
    public static String webSafeUrl = "https://websafe.app.example";

    /*bundle 地址*/
    public static String bundleUrl = "https://bundle.app.example/bundles";

    /* 离线缓存的全局配置地址 */
    public static String swGlobalConfigUrl = "https://config.host.example/knb/sw/global";
}
