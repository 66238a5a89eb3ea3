package com.sankuai.meituan.mapsdk.maps.model.animation;

import android.view.animation.Interpolator;

/**
 * A marker animation; the map vendor's adapter turns it into the vendor's own by its type.
 */
public abstract class Animation {
    /** The kind of an animation, which tells its class. */
    public enum AnimationType {
        TRANSLATE, ALPHA, ROTATE, SCALE, EMERGE, SET
    }

    private final AnimationType type;
    private long duration;
    private Interpolator interpolator;
    private AnimationListener animationListener;

    protected Animation(AnimationType type) {
        this.type = type;
    }

    public AnimationType getType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public AnimationListener getAnimationListener() {
        return animationListener;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
