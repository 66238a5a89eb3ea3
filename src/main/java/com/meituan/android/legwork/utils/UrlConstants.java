package com.meituan.android.legwork.utils;

import com.meituan.android.legwork.LegworkConstants;
import com.meituan.android.legwork.net.HostManager;

/**
 * 跑腿 H5 页面的地址前缀
 */
public final class UrlConstants {
    public static String WEB_HOST = HostManager.getInstance().getHost(LegworkConstants.WEB_HOST);

    private UrlConstants() {
    }
}
