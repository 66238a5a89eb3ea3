// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

/** Moves a marker through the given points; it ends at the last. */
public class Transformation extends Animation {
    final LatLng[] points;

    public Transformation(LatLng... points) {
        this.points = points;
    }

    @Override
    void applyEnd(Marker marker) {
        if (points != null && points.length > 0 && points[points.length - 1] != null) {
            marker.setPosition(points[points.length - 1]);
        }
    }
}
