/*
 * Listens to a tip rotation animation. When it ends, it shows the tip at the current index and
 * fades and slides animatedView back into place. When it is cancelled, it snaps animatedView back
 * to full opacity and zero translation. tipView supplies the list and index through TipView's
 * static accessors, and animatedView is the view whose properties are animated.
 */
package com.meituan.android.legwork.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TipViewAnimationListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TipView animatedView;
    public final TipView tipView;

    public TipViewAnimationListener(final TipView tipView, final TipView animatedView) {
        this.tipView = tipView;
        this.animatedView = animatedView;
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "3b51f8f2dc05511323f4f2b64fba5370", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "3b51f8f2dc05511323f4f2b64fba5370");
            return;
        }
        // Rotation proceeds only with more than one tip. With a null list, zero tips or one tip,
        // the end of an animation changes nothing.
        if (TipView.getTips(tipView) != null && TipView.getTips(tipView).size() > 1) {
            final int total = TipView.getTips(tipView).size();
            // An index at or past the end wraps to 0. For example, with 3 tips an index of 3 shows
            // tip 0.
            if (TipView.getCurrentIndex(tipView) >= total) {
                TipView.resetIndex(tipView, 0);
            }

            try {
                // A null entry is not displayed, but the restore animation below still runs.
                if (TipView.getTips(tipView).get(TipView.getCurrentIndex(tipView)) != null) {
                    TipView.showTip(tipView, TipView.getTips(tipView).get(TipView.getCurrentIndex(tipView)));
                }
                // The single-value ofFloat animates translationY from its current value to 0,
                // while alpha goes from 0 to 1. Both run linearly over 400 ms.
                final ObjectAnimator animator1 = ObjectAnimator.ofFloat(animatedView, "translationY", 0.0f);
                final ObjectAnimator animator2 = ObjectAnimator.ofFloat(animatedView, "alpha", 0.0f, 1.0f);
                final AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animator1).with(animator2);
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.setDuration(400);
                animatorSet.start();
            } catch (Exception e) {
                LogUtils3.error("TipView", "onAnimationEnd-> : " + e.toString());
                TipView.resetIndex(tipView, 0);
            }
        }
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "3200ca5871858b5804809de5d74a004d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "3200ca5871858b5804809de5d74a004d");
            return;
        }
        try {
            // Alpha is set directly, and a zero-duration animator moves translationY to 0 at once.
            animatedView.setAlpha(1.0f);
            final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(animatedView, "translationY", 0.0f);
            objectAnimator.setDuration(0);
            objectAnimator.start();
        } catch (Exception e) {
            LogUtils3.error("TipView", "onAnimationCancel-> : " + e.toString());
        }
    }
}
