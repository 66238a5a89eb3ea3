// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

/** Scaling leaves no lasting state on a marker that is not drawn. */
public class ScaleAnimation extends Animation {
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }

    @Override
    void apply(Marker marker) {
    }
}
