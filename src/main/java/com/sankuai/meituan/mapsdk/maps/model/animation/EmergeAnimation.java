package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Lets a marker grow out of a point.
 */
public class EmergeAnimation extends Animation {
    private final LatLng target;

    public EmergeAnimation(LatLng target) {
        super(AnimationType.EMERGE);
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
