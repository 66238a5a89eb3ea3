// Stand-in for the maker's chat SDK (not served): the HTTP host the remote config may give.
package com.sankuai.xm.network.http;

import android.text.TextUtils;

import com.sankuai.xm.network.setting.NetworkSetting;

public final class HttpConfig {
    /**
     * A non-empty host replaces the API host; an empty one keeps it.
     */
    public static void setHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            NetworkSetting.getInstance().host = host;
        }
    }
}
