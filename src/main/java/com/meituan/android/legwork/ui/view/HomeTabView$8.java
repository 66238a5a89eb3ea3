/*
 * Update listener for the send indicator's width. Each Integer frame value is written to its
 * layout params and a relayout is requested; when the value reaches exactly 0, the indicator is
 * also made INVISIBLE.
 */
package com.meituan.android.legwork.ui.view;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HomeTabView$8 implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;

    public final HomeTabView homeTabView;

    public HomeTabView$8(HomeTabView tabView) {
        this.homeTabView = tabView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (!PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "74d2aaeb7c262431cb6320eef66545b8", 4611686018427387904L)) {
            int width = ((Integer) animator.getAnimatedValue()).intValue();
            HomeTabView.getSendIndicator(this.homeTabView).getLayoutParams().width = width;
            HomeTabView.getSendIndicator(this.homeTabView).requestLayout();
            // Only an exact 0 hides the view. Animating from 120 to 0 hides it on the frame that
            // delivers 0, while stopping at any non-zero width leaves it shown. INVISIBLE still
            // reserves its space in the layout.
            if (width == 0) {
                HomeTabView.getSendIndicator(this.homeTabView).setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "74d2aaeb7c262431cb6320eef66545b8");
    }
}
