package com.sankuai.waimai.mach.animator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Animates a view's layout params between two copies: "width" moves its width and horizontal
 * margins, "height" its height and vertical margins.
 */
public final class LayoutParamsAnimator {

    private LayoutParamsAnimator() {
    }

    public static Animator create(final View target, final String property, final FrameLayout.LayoutParams from, final FrameLayout.LayoutParams to) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(to);
                if ("width".equals(property)) {
                    params.width = between(from.width, to.width, fraction);
                    params.leftMargin = between(from.leftMargin, to.leftMargin, fraction);
                    params.rightMargin = between(from.rightMargin, to.rightMargin, fraction);
                } else {
                    params.height = between(from.height, to.height, fraction);
                    params.topMargin = between(from.topMargin, to.topMargin, fraction);
                    params.bottomMargin = between(from.bottomMargin, to.bottomMargin, fraction);
                }
                target.setLayoutParams(params);
            }
        });
        return animator;
    }

    private static int between(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
