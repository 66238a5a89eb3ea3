// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, projection) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((c, projection) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((c, projection) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((c, projection) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate((c, projection) -> new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    /** Zooms keeping the focus pixel where it is on the screen. */
    public static CameraUpdate zoomBy(final float amount, final Point focus) {
        return new CameraUpdate((c, projection) -> {
            LatLng focused = projection.fromScreenLocation(focus);
            CameraPosition zoomed = new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing);
            return projection.keep(focused, focus, zoomed);
        });
    }

    public static CameraUpdate changeTilt(final float tilt) {
        return new CameraUpdate((c, projection) -> new CameraPosition(c.target, c.zoom, tilt, c.bearing));
    }

    public static CameraUpdate changeBearing(final float bearing) {
        return new CameraUpdate((c, projection) -> new CameraPosition(c.target, c.zoom, c.tilt, bearing));
    }

    /** Moves the camera by a number of screen pixels. */
    public static CameraUpdate scrollBy(final float x, final float y) {
        return new CameraUpdate((c, projection) -> {
            Point center = projection.toScreenLocation(c.target);
            LatLng target = projection.fromScreenLocation(new Point(Math.round(center.x + x), Math.round(center.y + y)));
            return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
        });
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /** As newLatLngBounds, for a view of the given size. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate((c, projection) -> projection.fit(bounds, width, height, padding, padding, padding, padding, c));
    }

    /** Centres the bounds in the view less the paddings, at the largest zoom that shows them whole. */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right, final int top, final int bottom) {
        return new CameraUpdate((c, projection) -> projection.fit(bounds, left, right, top, bottom, c));
    }
}
