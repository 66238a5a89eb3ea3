// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// common.e: the router's own scheme; page routes are b + path.
package com.sankuai.waimai.router.common;

public final class e {

    public static final String a = "wm_router";
    public static final String b = a + "://page";

    private e() {
    }
}
