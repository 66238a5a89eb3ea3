/*
 * Copies each animation frame's value into a RippleDrawer and asks the drawer's view to redraw.
 * Instances come only from create, because the constructor is private. Each update runs two
 * PatchProxy checks, first under this class's own hook and then under RippleDrawer's. Either check
 * can take over the frame, and in that case animatedValue and the view are left unchanged.
 */
package com.meituan.android.yoda.widget.tool;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each frame writes this drawer's animatedValue and invalidates its view.
     */
    private final RippleDrawer drawer;

    private RippleUpdateListener(RippleDrawer rippleDrawer) {
        this.drawer = rippleDrawer;
    }

    public static ValueAnimator.AnimatorUpdateListener create(RippleDrawer rippleDrawer) {
        Object[] objArr = {rippleDrawer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns the patched listener when a patch is present, otherwise a new listener bound to
        // the given drawer.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c4d8e44b8b46c43f53b908a19abb2620", 4611686018427387904L) ? (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c4d8e44b8b46c43f53b908a19abb2620") : new RippleUpdateListener(rippleDrawer);
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cdb2e152c4c5929d5a0001fade288e78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cdb2e152c4c5929d5a0001fade288e78");
            return;
        }
        RippleDrawer rippleDrawer = this.drawer;
        Object[] objArr2 = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect3 = RippleDrawer.changeQuickRedirect;
        // This second check uses RippleDrawer's own patch hook with the drawer as the receiver, so
        // a patch on the drawer side can replace the frame update.
        if (PatchProxy.isSupport(objArr2, rippleDrawer, changeQuickRedirect3, false, "1047b9a550af68b950968df3d3c343b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, rippleDrawer, changeQuickRedirect3, false, "1047b9a550af68b950968df3d3c343b0");
            return;
        }
        // The cast requires the animator to produce Float values, such as one built with
        // ValueAnimator.ofFloat; any other value type throws ClassCastException here.
        rippleDrawer.animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // invalidate only schedules a redraw, so the new animatedValue is read the next time the
        // view draws.
        rippleDrawer.view.invalidate();
    }
}
