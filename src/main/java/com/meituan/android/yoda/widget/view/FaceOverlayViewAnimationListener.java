package com.meituan.android.yoda.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the overlay's capture: once the capture's arc animation is over, the overlay takes new
 * target angles again.
 */
public class FaceOverlayViewAnimationListener extends AnimatorListenerAdapter {

    private final FaceOverlayView view;

    public FaceOverlayViewAnimationListener(FaceOverlayView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.captureStarted = false;
    }
}
