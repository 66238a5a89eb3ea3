/*
 * Adapts a View into a ValueAnimator listener that passes every frame, with the view, to
 * EHProgressDialog.updateRotation, where the rotation is computed. The constructor is private, so
 * instances come only from the static factory, and the factory first offers the call to
 * PatchProxy.
 */
package com.sankuai.ehcore.module.widget;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SpinnerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view rotated on each frame; fixed at creation.
     */
    private final View view;

    private SpinnerUpdateListener (View view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create (View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "cb965ec288c8f4ac2a8dea4df1101fc5", 4611686018427387904L)) {
            return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "cb965ec288c8f4ac2a8dea4df1101fc5");
        } else {
            return new SpinnerUpdateListener(view);
        }
    }

    @Override
    public final void onAnimationUpdate (ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "ed2ff4a167a6657d7320e7cc8b5b966f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "ed2ff4a167a6657d7320e7cc8b5b966f");
            return;
        }
        // The animation is passed along so updateRotation can read its current integer value.
        EHProgressDialog.updateRotation(view, animation);
    }
}
