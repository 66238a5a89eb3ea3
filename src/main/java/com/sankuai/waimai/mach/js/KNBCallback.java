package com.sankuai.waimai.mach.js;

/**
 * Told of the web bridge actions ("login", "getUserInfo", ...) a template's script calls.
 */
public interface KNBCallback {
    void callback(String action);
}
