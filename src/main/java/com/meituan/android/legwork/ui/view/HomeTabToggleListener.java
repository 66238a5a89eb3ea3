/*
 * Handles a click on the home tab bar by switching a HomeTabView to tab state 2, unless the shared
 * static HomeTabView.defaultTab already holds 2. The listener works directly on the view's fields.
 * It swaps alpha, restarts the two indicator ValueAnimators, resizes the bar, swaps icon scales
 * and background, and attaches a BuyTabBehavior when the bar sits inside a CoordinatorLayout. It
 * then tells tabListener which icon was tapped and reports a click event. Instances come only from
 * create, which either returns the PatchProxy-dispatched listener or wraps the given view.
 */
package com.meituan.android.legwork.ui.view;

import android.animation.ValueAnimator;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class HomeTabToggleListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final HomeTabView homeTabView;

    private HomeTabToggleListener(HomeTabView view) {
        homeTabView = view;
    }

    public static View.OnClickListener create(HomeTabView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this static factory, the listener comes
        // from accessDispatch; otherwise a new instance wraps the view.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "31ac2dac5c7409939023083d77e856a2", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "31ac2dac5c7409939023083d77e856a2") : new HomeTabToggleListener(view);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, false, "6aa3b9fc8e3cd983acef45018a6a3db6", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, false, "6aa3b9fc8e3cd983acef45018a6a3db6");
            return;
        }
        // The second check is keyed on HomeTabView.patchRedirect, so a redirect registered for
        // HomeTabView can replace the whole toggle body below.
        HomeTabView tabView = this.homeTabView;
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect3 = HomeTabView.patchRedirect;
        if (PatchProxy.isSupport(objArr2, (Object) tabView, changeQuickRedirect3, false, "067b9e9859fd2c6ed566deb88c2c0153", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, (Object) tabView, changeQuickRedirect3, false, "067b9e9859fd2c6ed566deb88c2c0153");
            return;
        }
        // Nothing to do when the tab bar is already in state 2
        if (HomeTabView.defaultTab != 2) {
            // Swapping with savedAlpha rather than setting a fixed value lets a later swap undo
            // it: with alpha 1.0 and savedAlpha 0.4, the bar shows 0.4 and savedAlpha keeps 1.0.
            float alpha = tabView.getAlpha();
            tabView.setAlpha(tabView.savedAlpha);
            tabView.savedAlpha = alpha;
            // Both running indicator animations are cancelled and dropped first, so old and new
            // animators never drive the same indicator at once.
            if (tabView.sendIndicatorAnimator != null) {
                tabView.sendIndicatorAnimator.cancel();
                tabView.sendIndicatorAnimator = null;
            }
            if (tabView.buyIndicatorAnimator != null) {
                tabView.buyIndicatorAnimator.cancel();
                tabView.buyIndicatorAnimator = null;
            }
            ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
            layoutParams.height = DisplayUtils.dp2px(50);
            tabView.setLayoutParams(layoutParams);
            tabView.buyIndicator.setVisibility(View.VISIBLE);
            // The send indicator grows from 0 past 39.5dp and settles back at 32.5dp within 300
            // ms, giving a short overshoot, while the buy indicator shrinks from 32.5dp to 0 over
            // the same time.
            ValueAnimator expandAnimator = ValueAnimator.ofInt(0, DisplayUtils.dp2px(39.5F), DisplayUtils.dp2px(32.5F));
            expandAnimator.addUpdateListener(new HomeTabView$6(tabView));
            expandAnimator.addListener(new HomeTabView$7(tabView));
            expandAnimator.setDuration(300L);
            tabView.sendIndicatorAnimator = expandAnimator;
            ValueAnimator collapseAnimator = ValueAnimator.ofInt(DisplayUtils.dp2px(32.5F), 0);
            collapseAnimator.addUpdateListener(new HomeTabView$8(tabView));
            collapseAnimator.addListener(new HomeTabView$9(tabView));
            collapseAnimator.setDuration(300L);
            tabView.buyIndicatorAnimator = collapseAnimator;
            collapseAnimator.start();
            expandAnimator.start();
            // defaultTab is static, so setting it here makes the guard skip later clicks on every
            // HomeTabView until other code changes it.
            HomeTabView.defaultTab = 2;
            // Remember the current scales and switch to the target ones
            tabView.sendTabScale = tabView.ivFirst.getScaleX();
            tabView.sendTabScale = tabView.ivFirst.getScaleY();
            tabView.sendTabScale = tabView.ivSecond.getScaleX();
            tabView.sendTabScale = tabView.ivSecond.getScaleY();
            tabView.ivFirst.setScaleX(tabView.buyTabScale);
            tabView.ivFirst.setScaleY(tabView.buyTabScale);
            tabView.ivSecond.setScaleX(tabView.buyTabScale);
            tabView.ivSecond.setScaleY(tabView.buyTabScale);
            // Keeps the old background for later. A non-null unselectedDrawable takes
            // precedence over buyTabBgRes.
            tabView.selectedDrawable = tabView.getBackground();
            if (tabView.unselectedDrawable != null) {
                tabView.setBackground(tabView.unselectedDrawable);
            } else {
                tabView.setBackgroundResource(tabView.buyTabBgRes);
            }
            // The cast to CoordinatorLayout.LayoutParams relies on this parent check; outside a
            // CoordinatorLayout no behavior is set.
            if (tabView.getParent() instanceof CoordinatorLayout) {
                CoordinatorLayout.LayoutParams behaviorParams = (CoordinatorLayout.LayoutParams) tabView.getLayoutParams();
                behaviorParams.setBehavior(new BuyTabBehavior());
                tabView.setLayoutParams(behaviorParams);
            }
            if (tabView.tabListener != null) {
                // A tap on ivFirst selects index 0; any other view, including ivSecond, selects
                // index 1.
                if (view != tabView.ivFirst) {
                    tabView.tabListener.onTabSelected(1);
                } else {
                    tabView.tabListener.onTabSelected(0);
                }
            }
            HashMap<String, Object> params = new HashMap<>();
            StatisticsReporter.addCommonParams(params);
            StatisticsReporter.reportClick(tabView, "paotui_c_home_buytab_ck", "c_banma_41xzz403", params);
        }
    }
}
