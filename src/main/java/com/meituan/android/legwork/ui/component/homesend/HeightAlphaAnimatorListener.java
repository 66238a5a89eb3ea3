/*
 * Drives a height animation on one view and fades the popup root's background in step with it.
 * create captures the host popup, the view's layout params, the target view, a direction flag and
 * two reference heights. On each animator frame the listener writes the animated int into those
 * params and reapplies them. It then sets the background alpha as a share of the reference height
 * that the flag selects. The ValueAnimator this is attached to must produce Integer values.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeightAlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect quickRedirect;
    private final DeliverFeeDetailPopup host;
    private final ViewGroup.LayoutParams layoutParams;
    private final View targetView;
    private final boolean expanded;
    private final int expandedHeight;
    private final int collapsedHeight;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object[] objArr = {animation};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy.isSupport reports a redirect for this method through quickRedirect,
        // accessDispatch runs instead and nothing below executes.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfe757fbf440a88ac6d210d8caeb49e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfe757fbf440a88ac6d210d8caeb49e8");
            return;
        }
        DeliverFeeDetailPopup deliverFeeDetailPopup = this.host;
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        View view = this.targetView;
        int expandedFlag = this.expanded ? 1 : 0;
        int expandedHeight = this.expandedHeight;
        int collapsedHeight = this.collapsedHeight;
        // A second redirect check, keyed on the popup's own redirect field, receives the captured
        // values boxed in this order with the flag packed as a byte; if it applies, neither the
        // height nor the alpha is touched this frame.
        Object[] objArr2 = {layoutParams, view, Byte.valueOf((byte) expandedFlag), Integer.valueOf(expandedHeight), Integer.valueOf(collapsedHeight), animation};
        ChangeQuickRedirect changeQuickRedirect2 = DeliverFeeDetailPopup.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, deliverFeeDetailPopup, changeQuickRedirect2, false, "69405b25d51eed9ec57fd0e2e18e24d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, deliverFeeDetailPopup, changeQuickRedirect2, false, "69405b25d51eed9ec57fd0e2e18e24d5");
            return;
        }
        // The cast assumes an int animator; the same params object is changed and reapplied on
        // every frame so the view lays out at the new height.
        int intValue = ((Integer) animation.getAnimatedValue()).intValue();
        layoutParams.height = intValue;
        view.setLayoutParams(layoutParams);
        // Background alpha follows the current height, up to 128
        if (expandedFlag != 0) {
            // A zero reference height would divide by zero, so the expanded case goes straight to
            // the full 128.
            if (expandedHeight == 0) {
                // mutate() keeps the alpha change on this background instance instead of on
                // drawable state shared with other views.
                deliverFeeDetailPopup.rootView.getBackground().mutate().setAlpha(128);
                return;
            } else {
                // Integer math: with expandedHeight 400 and a frame value of 100, alpha is
                // 100*128/400 = 32, and it reaches 128 when the value equals expandedHeight.
                deliverFeeDetailPopup.rootView.getBackground().mutate().setAlpha((intValue * 128) / expandedHeight);
                return;
            }
        } else if (collapsedHeight == 0) {
            deliverFeeDetailPopup.rootView.getBackground().mutate().setAlpha(0);
            return;
        } else {
            // Scales against collapsedHeight: with 400 and a frame value of 300, alpha is 96;
            // division truncates, so 399 gives 127.
            deliverFeeDetailPopup.rootView.getBackground().mutate().setAlpha((intValue * 128) / collapsedHeight);
            return;
        }
    }

    private HeightAlphaAnimatorListener(DeliverFeeDetailPopup deliverFeeDetailPopup, ViewGroup.LayoutParams layoutParams, View view, boolean expanded, int expandedHeight, int collapsedHeight) {
        this.host = deliverFeeDetailPopup;
        this.layoutParams = layoutParams;
        this.targetView = view;
        this.expanded = expanded;
        this.expandedHeight = expandedHeight;
        this.collapsedHeight = collapsedHeight;
    }

    /**
     * The constructor is private, so instances come only from this factory unless the redirect
     * returns a listener of its own.
     */
    public static ValueAnimator.AnimatorUpdateListener create(DeliverFeeDetailPopup deliverFeeDetailPopup, ViewGroup.LayoutParams layoutParams, View view, boolean expanded, int expandedHeight, int collapsedHeight) {
        Object[] objArr = {deliverFeeDetailPopup, layoutParams, view, Byte.valueOf(expanded ? (byte) 1 : (byte) 0), Integer.valueOf(expandedHeight), Integer.valueOf(collapsedHeight)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f6307676f444a3b69556280e79a5f040", 4611686018427387904L)) {
            return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f6307676f444a3b69556280e79a5f040");
        }
        return new HeightAlphaAnimatorListener(deliverFeeDetailPopup, layoutParams, view, expanded, expandedHeight, collapsedHeight);
    }
}
