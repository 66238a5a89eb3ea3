/*
 * Map helpers for the React Native bridge. calculateDistance returns the great-circle distance in
 * meters between two LatLng points. buildCoordinateMap packs a coordinate and its on-screen pixel
 * position, taken from the map's projection, into a WritableMap for JavaScript.
 */
package com.meituan.android.mrn.component.map.utils;

import android.graphics.Point;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.qcs.android.map.interfaces.Projection2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MapUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static float calculateDistance(LatLng p1, LatLng p2) {
        Object[] objArr = {p1, p2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3725c54030194a573e7259de06269547", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3725c54030194a573e7259de06269547")).floatValue();
        }
        // Any Throwable, including one from a null point, is caught and reported as a distance of
        // 0.
        try {
            double lng1 = p1.longitude;
            double lat1 = p1.latitude;
            double lng2 = p2.longitude;
            double lat2 = p2.latitude;
            // Each degree value is scaled to radians before the trigonometry below.
            double lngRad1 = lng1 * 0.01745329251994329d;
            double latRad1 = lat1 * 0.01745329251994329d;
            double lngRad2 = lng2 * 0.01745329251994329d;
            double latRad2 = lat2 * 0.01745329251994329d;
            double sinLng1 = Math.sin(lngRad1);
            double sinLat1 = Math.sin(latRad1);
            double cosLng1 = Math.cos(lngRad1);
            double cosLat1 = Math.cos(latRad1);
            double sinLng2 = Math.sin(lngRad2);
            double sinLat2 = Math.sin(latRad2);
            double cosLng2 = Math.cos(lngRad2);
            double cosLat2 = Math.cos(latRad2);
            double[] point1 = new double[3];
            double[] point2 = new double[3];
            // Each point becomes a unit vector on a sphere: x = cos(lng)·cos(lat), y =
            // sin(lng)·cos(lat), z = sin(lat).
            point1[0] = cosLng1 * cosLat1;
            point1[1] = sinLng1 * cosLat1;
            point1[2] = sinLat1;
            point2[0] = cosLng2 * cosLat2;
            point2[1] = sinLng2 * cosLat2;
            point2[2] = sinLat2;
            // The straight chord between two unit vectors is 2·sin(θ/2) for central angle θ, so
            // asin(chord / 2) gives θ/2. Example: (lat 0, lng 0) and (lat 0, lng 90) give (1,0,0)
            // and (0,1,0), chord √2, halfAngle π/4, about 10 007 543 m.
            double halfAngle = Math.asin(Math.sqrt(((point1[0] - point2[0]) * (point1[0] - point2[0])) + ((point1[1] - point2[1]) * (point1[1] - point2[1])) + ((point1[2] - point2[2]) * (point1[2] - point2[2]))) / 2.0d);
            // half the central angle times the earth's diameter in meters gives the arc length
            return (float) (halfAngle * 1.27420015798544E07);
        } catch (Throwable th) {
            return 0.0f;
        }
    }

    public static WritableMap buildCoordinateMap(QcsMap map, LatLng coordinate) {
        Object[] objArr = {map, coordinate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c901b69dd5288545d882fc74be08279a", 4611686018427387904L)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c901b69dd5288545d882fc74be08279a");
        }
        // Both keys under "coordinate" are always written, with 0.0 used for a null coordinate, so
        // JavaScript always receives the same shape.
        WritableMap feature = new WritableNativeMap();
        WritableMap geometry = new WritableNativeMap();
        geometry.putDouble("latitude", coordinate != null ? coordinate.latitude : 0.0d);
        geometry.putDouble("longitude", coordinate != null ? coordinate.longitude : 0.0d);
        feature.putMap("coordinate", geometry);
        // map must be non-null, because the projection is fetched even when coordinate is null.
        Projection2 projection = map.getProjection();
        // "position" appears only for a non-null coordinate; the integer screen x and y are stored
        // as doubles.
        if (coordinate != null) {
            Point point = projection.toScreenLocation(coordinate);
            WritableMap position = new WritableNativeMap();
            position.putDouble("x", point.x);
            position.putDouble("y", point.y);
            feature.putMap("position", position);
        }
        return feature;
    }

}
