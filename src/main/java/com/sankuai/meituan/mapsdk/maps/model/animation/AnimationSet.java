package com.sankuai.meituan.mapsdk.maps.model.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Animations run together.
 */
public class AnimationSet extends Animation {
    private final boolean shareInterpolator;
    private final List<Animation> animationList = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
        super(AnimationType.SET);
        this.shareInterpolator = shareInterpolator;
    }

    public boolean isShareInterpolator() {
        return shareInterpolator;
    }

    public void addAnimation(Animation animation) {
        animationList.add(animation);
    }

    public List<Animation> getAnimationList() {
        return animationList;
    }
}
