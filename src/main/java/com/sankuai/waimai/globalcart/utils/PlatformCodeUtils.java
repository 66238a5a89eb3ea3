/*
 * Turns the device's current network type, as reported by NetworkUtils, into an integer platform
 * code, or -1 when the type matches none of the four it checks; an installed Robust patch can
 * replace the whole lookup.
 */
package com.sankuai.waimai.globalcart.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NetworkUtils;

public final class PlatformCodeUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static int getPlatformCode(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a Robust patch is registered for this method, isSupport returns true and the
        // patched result from accessDispatch is returned instead of running the body below.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "",
                4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, ""))
                    .intValue();
        }
        String networkType = NetworkUtils.getNetworkType(context);
        // c holds a case index; 65535 means nothing matched, which reaches the default branch and
        // yields -1.
        char c = 65535;
        // The hash is compared first so that only a type whose hash equals one of the four
        // constants reaches an equals check, and the equals check rules out hash collisions.
        int hashCode = networkType.hashCode();
        if (hashCode != 1621) {
            if (hashCode != 1652) {
                if (hashCode != 1683) {
                    if (hashCode == 2694997 && networkType.equals("")) {
                        c = 3;
                    }
                } else if (networkType.equals("")) {
                    c = 2;
                }
            } else if (networkType.equals("")) {
                c = 1;
            }
        } else if (networkType.equals("")) {
            c = 0;
        }
        // The case index is remapped, not passed through: case 0 returns 1, case 1 returns 2, case
        // 2 returns 3 and case 3 returns 0.
        switch (c) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 0;
            default:
                return -1;
        }
    }
}
