package com.meituan.android.paybase.common.utils.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimUtils {

    private AnimUtils() {
    }

    /** Fades a view from one opacity to another, started at once. */
    public static Animator fade(View view, int duration, Animator.AnimatorListener listener, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
        return animator;
    }

    public static Animator animateAlpha(View view, int duration, Animator.AnimatorListener listener, float from, float to) {
        return fade(view, duration, listener, from, to);
    }
}
