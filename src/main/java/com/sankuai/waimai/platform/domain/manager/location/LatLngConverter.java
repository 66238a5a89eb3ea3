/*
 * Copies the latitude and longitude of an Android Location into a new AMap LatLng, or returns null
 * when there is no location.
 */
package com.sankuai.waimai.platform.domain.manager.location;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Converts an Android Location to an AMap LatLng.
 */
public final class LatLngConverter {

    public static ChangeQuickRedirect quickRedirect;

    public static LatLng toLatLng(Location location) {
        // If PatchProxy reports a patch for this static method, the patch's result is returned and
        // the conversion below never runs.
        if (PatchProxy.isSupport(new Object[]{location}, null, quickRedirect, true, "2df46999c0fee7735b7ad828543a236b", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{location}, null, quickRedirect, true, "2df46999c0fee7735b7ad828543a236b");
        } else if (location == null) {
            return null;
        } else {
            // Only the two coordinates carry over; accuracy, altitude and time are dropped. For
            // example, a fix at (31.2, 121.5) becomes LatLng(31.2, 121.5).
            return new LatLng(location.getLatitude(), location.getLongitude());
        }
    }
}
