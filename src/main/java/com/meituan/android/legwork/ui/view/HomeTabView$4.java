/*
 * Update listener that shrinks or grows the buy indicator. Each Integer frame value becomes its
 * layout width, a relayout is requested, and the view is hidden once the value is exactly 0.
 */
package com.meituan.android.legwork.ui.view;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HomeTabView$4 implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;

    public final HomeTabView homeTabView;

    public HomeTabView$4(HomeTabView tabView) {
        this.homeTabView = tabView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (!PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "6252975574584d2701b114fc5b1e845d", 4611686018427387904L)) {
            int width = ((Integer) animator.getAnimatedValue()).intValue();
            HomeTabView.getBuyIndicator(this.homeTabView).getLayoutParams().width = width;
            HomeTabView.getBuyIndicator(this.homeTabView).requestLayout();
            // Only an exact 0 hides the view. For example, animating 120 down to 0 hides it when 0
            // arrives, while an end value of 5 leaves it visible at width 5. INVISIBLE keeps its
            // layout slot, unlike GONE.
            if (width == 0) {
                HomeTabView.getBuyIndicator(this.homeTabView).setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "6252975574584d2701b114fc5b1e845d");
    }
}
