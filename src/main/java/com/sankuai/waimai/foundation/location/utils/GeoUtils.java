/*
 * Computes the great-circle distance in meters between two LatLng2 points on a spherical earth.
 * Any failure is logged and returns a distance of 0.
 */
package com.sankuai.waimai.foundation.location.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.model.LatLng2;

public final class GeoUtils {

    /** Robust patch marker */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static float calculateDistance(LatLng2 from, LatLng2 to) {
        if (PatchProxy.isSupport(new Object[]{from, to}, null, changeQuickRedirect, true, "90b0bdebdca129b821ddd6f32bbb0728", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[]{from, to}, null, changeQuickRedirect, true, "90b0bdebdca129b821ddd6f32bbb0728");
        }
        try {
            // Converts degrees to radians (pi / 180).
            final double RADIAN = 0.01745329251994329;
            // earth diameter in meters
            final double fEarthDiameter = 1.27420015798544E07;

            double latitude1 = RADIAN * from.latitude;
            double longitude1 = RADIAN * from.longitude;
            double latitude2 = RADIAN * to.latitude;
            double longitude2 = RADIAN * to.longitude;

            // unit vectors of both points on the sphere
            double[] one = new double[3];
            double[] two = new double[3];

            one[0] = Math.cos(latitude1) * Math.cos(longitude1);
            one[1] = Math.cos(latitude1) * Math.sin(longitude1);
            one[2] = Math.sin(latitude1);

            two[0] = Math.cos(latitude2) * Math.cos(longitude2);
            two[1] = Math.cos(latitude2) * Math.sin(longitude2);
            two[2] = Math.sin(latitude2);
            // With c the straight-line distance between the unit vectors, the arc is diameter
            // times asin(c / 2). For example, (0, 0) and (0, 90) give (1, 0, 0) and (0, 1, 0), c =
            // sqrt(2), asin(0.707) = pi / 4, about 1.0008E7 meters.
            double fDistance = fEarthDiameter
                    * Math.asin(Math.sqrt((one[0] - two[0]) * (one[0] - two[0]) + (one[1] - two[1]) * (one[1] - two[1]) + (one[2] - two[2]) * (one[2] - two[2])) / 2.0);
            return (float) fDistance;
        } catch (Throwable e) {
            LocationLogUtils.logError("GeoUtils", e);
        }
        // Reached only after a caught Throwable, such as a null point, so callers cannot tell it
        // from two identical points.
        return 0f;
    }

}
