package com.sankuai.waimai.platform.widget.anim;

import android.view.animation.Animation;

/**
 * An animation listener for callers that only want the end.
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
