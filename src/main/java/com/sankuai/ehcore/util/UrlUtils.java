package com.sankuai.ehcore.util;

import android.net.Uri;
import android.text.TextUtils;

public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * 地址的主机名，取不到时为 ""
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /**
     * 上报用的地址：去掉参数
     */
    public static String format(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }
}
