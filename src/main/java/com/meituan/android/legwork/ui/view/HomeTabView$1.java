/*
 * Animation update listener that writes each frame value into the send indicator's layout width
 * and requests a relayout, so the indicator's width follows the animation.
 */
package com.meituan.android.legwork.ui.view;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HomeTabView$1 implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;

    public final HomeTabView homeTabView;

    public HomeTabView$1(HomeTabView tabView) {
        this.homeTabView = tabView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (!PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "c930561c78dc5a9f87d42ee2216d0b2b", 4611686018427387904L)) {
            // getAnimatedValue is cast to Integer, so the animator must produce int values (for
            // example ofInt). A float animator would throw ClassCastException here.
            HomeTabView.getSendIndicator(this.homeTabView).getLayoutParams().width = ((Integer) animator.getAnimatedValue()).intValue();
            HomeTabView.getSendIndicator(this.homeTabView).requestLayout();
        } else {
            PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "c930561c78dc5a9f87d42ee2216d0b2b");
        }
    }
}
