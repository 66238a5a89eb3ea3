/*
 * Maps the network type name reported by NetworkUtils to a small integer code: WiFi 0, 4G 1, 3G 2,
 * 2G 3, and -1 for any other name.
 */
package com.sankuai.waimai.business.page.home.utils;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NetworkUtils;

public final class NetworkTypeUtils {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * 0: WiFi, 1: 4G, 2: 3G, 3: 2G, -1: other
     */
    public static int getNetworkType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "baf2851fb5fcc9310eeff00a340ab50c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "baf2851fb5fcc9310eeff00a340ab50c")).intValue();
        }
        // The name must be non-null, because hashCode is called on it next.
        String networkType = NetworkUtils.getNetworkTypeName(AppContextHolder.context.getApplicationContext());
        // 65535 is the char form of -1 and marks that no known name matched.
        char c = 65535;
        // The hash picks a candidate and equals confirms it, since two strings can share a hash;
        // "3G" hashes to 51*31+71=1652, sets c to 2 and returns 2.
        int hashCode = networkType.hashCode();
        if (hashCode != 1621) {
            if (hashCode != 1652) {
                if (hashCode != 1683) {
                    if (hashCode == 2694997 && networkType.equals("WiFi")) {
                        c = 0;
                    }
                } else if (networkType.equals("4G")) {
                    c = 1;
                }
            } else if (networkType.equals("3G")) {
                c = 2;
            }
        } else if (networkType.equals("2G")) {
            c = 3;
        }
        if (c != 0) {
            if (c != 1) {
                // An unmatched name such as "5G" leaves c at 65535 and falls through to -1.
                return c != 2 ? c != 3 ? -1 : 3 : 2;
            }
            return 1;
        }
        return 0;
    }
}
