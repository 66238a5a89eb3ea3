// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.map.Marker;

/** Turns a marker from one angle to another; it ends at the second. */
public class RotateAnimation extends Animation {
    final float from;
    final float to;

    public RotateAnimation(float from, float to) {
        this.from = from;
        this.to = to;
    }

    @Override
    void applyEnd(Marker marker) {
        marker.setRotate(to);
    }
}
