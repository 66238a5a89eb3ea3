/*
 * Checks whether two Android Location objects sit at exactly the same coordinates. If a Robust
 * patch is installed, the call goes to the patch; otherwise latitude and longitude are compared
 * directly.
 */
package com.sankuai.waimai.store.util;

import android.location.Location;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocationUtils2 {

    // Robust hot-patch redirect; when a patch is installed, calls are dispatched to it.
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isSameLocation(Location first, Location second) {
        if (PatchProxy.isSupport(new Object[]{first, second}, null, patchRedirect, true, "8657470c7c73a437611814eea8675c8c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{first, second}, null, patchRedirect, true, "8657470c7c73a437611814eea8675c8c")).booleanValue();
        }
        // Null on either side gives false, even when both are null. Double.compare counts NaN as
        // equal to NaN and 0.0 as different from -0.0, which plain == would not. Altitude, time
        // and accuracy play no part in the result.
        return first != null && second != null && Double.compare(first.getLatitude(), second.getLatitude()) == 0 && Double.compare(first.getLongitude(), second.getLongitude()) == 0;
    }
}
