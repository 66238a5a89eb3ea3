// Stand-in for the maker's chat SDK (not served): the paths of the chat server's HTTP API, on the host of the network
// setting.
package com.sankuai.xm.im.http;

import android.util.SparseArray;

import com.sankuai.xm.network.setting.NetworkSetting;

public final class ApiUrls {
    private static final SparseArray<String> paths = new SparseArray<>();

    static {
        paths.put(11, "/msg/api/v2/offline/pull");
        paths.put(14, "/msg/api/v2/grp/offline/pull");
        paths.put(51, "/pub/api/v2/offline/pull");
        paths.put(64, "/kf/api/v2/offline/pull");
        paths.put(401, "/data/api/v1/offline/pull");
        paths.put(302, "/msg/api/v1/receipt/count");
        paths.put(501, "/file/api/v1/upload");
    }

    public static String getUrl(int type) {
        return NetworkSetting.getInstance().getEnvironment().getHost(true) + paths.get(type);
    }
}
