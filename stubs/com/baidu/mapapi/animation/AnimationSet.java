// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.map.Marker;

import java.util.ArrayList;
import java.util.List;

/** Several animations run together. */
public class AnimationSet extends Animation {
    private final List<Animation> animations = new ArrayList<>();

    public void addAnimation(Animation animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    @Override
    void applyEnd(Marker marker) {
        for (Animation animation : animations) {
            animation.applyEnd(marker);
        }
    }
}
