/*
 * Holds the redirect field that HostRewriteInterceptor checks before reading the configured host
 * from preferences.
 */
package com.sankuai.waimai.addrsdk.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class HostConfigRedirect {
    public static ChangeQuickRedirect patchRedirect;
}
