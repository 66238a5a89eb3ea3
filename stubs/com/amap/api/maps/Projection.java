// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** Web Mercator between coordinates and the pixels of the map's view; the camera target is at its centre. */
public class Projection {
    private static final double TILE = 256;
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * TILE * Math.pow(2, zoom);
    }

    static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE * Math.pow(2, zoom);
    }

    static LatLng fromWorld(double x, double y, float zoom) {
        double size = TILE * Math.pow(2, zoom);
        double longitude = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition c = map.getCameraPosition();
        double dx = worldX(latLng.longitude, c.zoom) - worldX(c.target.longitude, c.zoom);
        double dy = worldY(latLng.latitude, c.zoom) - worldY(c.target.latitude, c.zoom);
        return new Point((int) Math.round(map.centerX() + dx), (int) Math.round(map.centerY() + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition c = map.getCameraPosition();
        double x = worldX(c.target.longitude, c.zoom) + point.x - map.centerX();
        double y = worldY(c.target.latitude, c.zoom) + point.y - map.centerY();
        return fromWorld(x, y, c.zoom);
    }

    /** The point in the map's own plane, relative to the camera target, in world pixels at zoom 20. */
    public PointF toOpenGLLocation(LatLng latLng) {
        LatLng target = map.getCameraPosition().target;
        return new PointF((float) (worldX(latLng.longitude, 20) - worldX(target.longitude, 20)),
                (float) (worldY(latLng.latitude, 20) - worldY(target.latitude, 20)));
    }

    public LatLngBounds getVisibleBounds() {
        LatLng southwest = fromScreenLocation(new Point(0, map.height()));
        LatLng northeast = fromScreenLocation(new Point(map.width(), 0));
        return new LatLngBounds(southwest, northeast);
    }

    CameraPosition fit(LatLngBounds bounds, int left, int right, int top, int bottom, CameraPosition current) {
        return fit(bounds, map.width(), map.height(), left, right, top, bottom, current);
    }

    /** The camera at which the point is again at the screen pixel, for the given zoom. */
    CameraPosition keep(LatLng point, Point pixel, CameraPosition zoomed) {
        float zoom = map.clampZoom(zoomed.zoom);
        LatLng target = fromWorld(worldX(point.longitude, zoom) - (pixel.x - map.centerX()),
                worldY(point.latitude, zoom) - (pixel.y - map.centerY()), zoom);
        return new CameraPosition(target, zoom, zoomed.tilt, zoomed.bearing);
    }

    CameraPosition fit(LatLngBounds bounds, int viewWidth, int viewHeight, int left, int right, int top, int bottom, CameraPosition current) {
        double spanX = worldX(bounds.northeast.longitude, 0) - worldX(bounds.southwest.longitude, 0);
        double spanY = worldY(bounds.southwest.latitude, 0) - worldY(bounds.northeast.latitude, 0);
        int width = Math.max(1, viewWidth - left - right);
        int height = Math.max(1, viewHeight - top - bottom);
        double zoomX = spanX <= 0 ? map.getMaxZoomLevel() : Math.log(width / spanX) / Math.log(2);
        double zoomY = spanY <= 0 ? map.getMaxZoomLevel() : Math.log(height / spanY) / Math.log(2);
        float zoom = map.clampZoom((float) Math.min(zoomX, zoomY));
        double centerX = (worldX(bounds.southwest.longitude, zoom) + worldX(bounds.northeast.longitude, zoom)) / 2;
        double centerY = (worldY(bounds.southwest.latitude, zoom) + worldY(bounds.northeast.latitude, zoom)) / 2;
        // The bounds sit in the middle of the padded rectangle, so shift the centre by half the padding difference.
        LatLng target = fromWorld(centerX - (left - right) / 2.0, centerY - (top - bottom) / 2.0, zoom);
        return new CameraPosition(target, zoom, current.tilt, current.bearing);
    }
}
