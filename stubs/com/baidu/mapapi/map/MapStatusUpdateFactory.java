// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** Makes the status changes a map can apply (move, zoom, fit a box, scroll by pixels). */
public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate(map -> status);
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate(map -> new MapStatus.Builder(map.getMapStatus()).target(target).build());
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new MapStatusUpdate(map -> new MapStatus.Builder(map.getMapStatus()).target(target).zoom(zoom).build());
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return newLatLngBounds(bounds, 0, 0, 0, 0);
    }

    /** Fits the box into a view of the given size, centered. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height) {
        return new MapStatusUpdate(map -> map.fit(bounds, width, height, 0, 0, 0, 0));
    }

    /** Fits the box into the map's view less the given padding. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int paddingLeft, final int paddingTop,
                                                  final int paddingRight, final int paddingBottom) {
        return new MapStatusUpdate(map -> map.fit(bounds, map.width(), map.height(), paddingLeft, paddingTop, paddingRight, paddingBottom));
    }

    public static MapStatusUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static MapStatusUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate(map -> new MapStatus.Builder(map.getMapStatus()).zoom(zoom).build());
    }

    public static MapStatusUpdate zoomBy(final float amount) {
        return new MapStatusUpdate(map -> new MapStatus.Builder(map.getMapStatus()).zoom(map.getMapStatus().zoom + amount).build());
    }

    /** Zooms by the amount keeping the point under the focus pixel where it is. */
    public static MapStatusUpdate zoomBy(final float amount, final Point focus) {
        return new MapStatusUpdate(map -> {
            MapStatus status = map.getMapStatus();
            LatLng atFocus = map.getProjection().fromScreenLocation(focus);
            float zoom = status.zoom + amount;
            double scale = Math.pow(2, -amount);
            double lat = atFocus.latitude + (status.target.latitude - atFocus.latitude) * scale;
            double lng = atFocus.longitude + (status.target.longitude - atFocus.longitude) * scale;
            return new MapStatus.Builder(status).target(new LatLng(lat, lng)).zoom(zoom).build();
        });
    }

    /** Moves the view by the given pixels (the view's center goes that far right and down). */
    public static MapStatusUpdate scrollBy(final int x, final int y) {
        return new MapStatusUpdate(map -> {
            Point center = map.getProjection().toScreenLocation(map.getMapStatus().target);
            LatLng target = map.getProjection().fromScreenLocation(new Point(center.x + x, center.y + y));
            return new MapStatus.Builder(map.getMapStatus()).target(target).build();
        });
    }
}
