// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Turns points into view pixels and back for a map's status (Web Mercator, 256 pixels for the
 * world at zoom 0, the target at the view's center; rotation and overlook are not applied).
 */
public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180.0) / 360.0 * worldSize(zoom);
    }

    static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = map.getMapStatus();
        double x = worldX(latLng.longitude, status.zoom) - worldX(status.target.longitude, status.zoom) + map.width() / 2.0;
        double y = worldY(latLng.latitude, status.zoom) - worldY(status.target.latitude, status.zoom) + map.height() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double size = worldSize(status.zoom);
        double x = worldX(status.target.longitude, status.zoom) + point.x - map.width() / 2.0;
        double y = worldY(status.target.latitude, status.zoom) + point.y - map.height() / 2.0;
        double longitude = x / size * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * y / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    /** How many pixels the given meters take at the equator at the current zoom. */
    public float metersToEquatorPixels(float meters) {
        return (float) (meters / (40075016.686 / worldSize(map.getMapStatus().zoom)));
    }
}
