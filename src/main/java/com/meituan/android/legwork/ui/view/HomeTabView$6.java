/*
 * Update listener that copies each Integer frame value into the buy indicator's layout width and
 * requests a relayout, so the indicator's width tracks the animation.
 */
package com.meituan.android.legwork.ui.view;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HomeTabView$6 implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;

    public final HomeTabView homeTabView;

    public HomeTabView$6(HomeTabView tabView) {
        this.homeTabView = tabView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (!PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "674972301742f0b3b03562856abbfadb", 4611686018427387904L)) {
            // The cast requires an int-valued animator; any other value type throws
            // ClassCastException on the first frame.
            HomeTabView.getBuyIndicator(this.homeTabView).getLayoutParams().width = ((Integer) animator.getAnimatedValue()).intValue();
            HomeTabView.getBuyIndicator(this.homeTabView).requestLayout();
        } else {
            PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "674972301742f0b3b03562856abbfadb");
        }
    }
}
