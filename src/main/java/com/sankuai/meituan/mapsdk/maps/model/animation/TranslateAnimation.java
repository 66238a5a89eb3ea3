package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Moves a marker to a target.
 */
public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        super(AnimationType.TRANSLATE);
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
