// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.map.Marker;

/** Scales a marker's icon through the given factors and back; its end state is the marker as it was. */
public class ScaleAnimation extends Animation {
    final float[] scales;

    public ScaleAnimation(float... scales) {
        this.scales = scales;
    }

    @Override
    void applyEnd(Marker marker) {
    }
}
