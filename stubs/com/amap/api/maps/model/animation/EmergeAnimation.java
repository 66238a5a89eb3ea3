// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/** The marker grows out of a start point and ends where it stands. */
public class EmergeAnimation extends Animation {
    public EmergeAnimation(LatLng start) {
    }

    @Override
    void apply(Marker marker) {
    }
}
