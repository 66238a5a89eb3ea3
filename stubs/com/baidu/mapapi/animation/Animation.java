// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.animation;

import android.view.animation.Interpolator;

import com.baidu.mapapi.map.Marker;

/**
 * A marker animation. Nothing is drawn, so a started animation sets the marker to its end state
 * at once and tells its listener it started and ended.
 */
public abstract class Animation {
    long duration;
    Interpolator interpolator;
    AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Runs the animation on the marker (called by {@link Marker#startAnimation()}). */
    public final void run(Marker marker) {
        if (listener != null) {
            listener.onAnimationStart();
        }
        applyEnd(marker);
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    abstract void applyEnd(Marker marker);

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
