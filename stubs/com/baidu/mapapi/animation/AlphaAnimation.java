// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.map.Marker;

/** Fades a marker through the given alphas; the stand-in keeps no alpha, so it changes nothing. */
public class AlphaAnimation extends Animation {
    final float[] alphas;

    public AlphaAnimation(float... alphas) {
        this.alphas = alphas;
    }

    @Override
    void applyEnd(Marker marker) {
    }
}
