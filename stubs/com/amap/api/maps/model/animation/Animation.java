// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.Marker;

/** A marker animation. Nothing is drawn, so running one applies its end state at once. */
public abstract class Animation {
    private long duration = 250;
    private Interpolator interpolator;
    private AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Applies the end state to the marker, telling the listener of start and end. */
    public void run(Marker marker) {
        if (listener != null) {
            listener.onAnimationStart();
        }
        apply(marker);
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    abstract void apply(Marker marker);

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
