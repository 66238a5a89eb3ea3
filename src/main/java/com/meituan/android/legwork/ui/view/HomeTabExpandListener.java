/*
 * Expands a HomeTabView into its selected state when one of its controls is clicked, then reports
 * the selection. onClick swaps the view's alpha and cancels any indicator animators still stored
 * on the view. It grows the view to 80dp, starts two 300 ms indicator animations, and swaps the
 * icon scales and the background. It then detaches the CoordinatorLayout behavior, tells the tab
 * listener which tab was chosen and logs a click event, all gated by the static
 * HomeTabView.defaultTab.
 */
package com.meituan.android.legwork.ui.view;

import android.animation.ValueAnimator;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import com.meituan.android.legwork.utils.DisplayUtils;

/***
 * des: 展开 HomeTabView 并切换选中的 tab
 */
public final class HomeTabExpandListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final HomeTabView homeTabView;

    private HomeTabExpandListener(final HomeTabView homeTabView) {
        this.homeTabView = homeTabView;
    }

    public static View.OnClickListener create(final HomeTabView homeTabView) {
        if (PatchProxy.isSupport(new Object[]{homeTabView}, null, changeQuickRedirect, true, "62a8c853c7bfb903d7eb113c04450437", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{homeTabView}, null, changeQuickRedirect, true, "62a8c853c7bfb903d7eb113c04450437");
        }
        return new HomeTabExpandListener(homeTabView);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "9ac9ca744c99887e7de27cddfe320205", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "9ac9ca744c99887e7de27cddfe320205");
            return;
        }
        HomeTabView tabView = homeTabView;
        // As in the tab click listener, HomeTabView.patchRedirect gets the second chance to take
        // over the call before the expansion logic runs.
        if (PatchProxy.isSupport(new Object[]{v}, tabView, HomeTabView.patchRedirect, false, "7ef22ed75042a49ab9e2f331f4b3021a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, tabView, HomeTabView.patchRedirect, false, "7ef22ed75042a49ab9e2f331f4b3021a");
            return;
        }
        // defaultTab is static, so the selected state is shared by every HomeTabView. Once it is 1,
        // clicks on any of them do nothing here.
        if (HomeTabView.defaultTab != 1) {
            // swap the current alpha with the saved one
            float alpha = tabView.getAlpha();
            tabView.setAlpha(tabView.savedAlpha);
            tabView.savedAlpha = alpha;
            // Cancelling and clearing the animators left from an earlier expansion keeps them from
            // running alongside the new ones stored below.
            if (tabView.sendIndicatorAnimator != null) {
                tabView.sendIndicatorAnimator.cancel();
                tabView.sendIndicatorAnimator = null;
            }
            if (tabView.buyIndicatorAnimator != null) {
                tabView.buyIndicatorAnimator.cancel();
                tabView.buyIndicatorAnimator = null;
            }
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) tabView.getLayoutParams();
            // Expanded height is fixed at 80dp, and the send indicator is shown before the animators
            // start.
            layoutParams.height = DisplayUtils.dp2px(80);
            tabView.setLayoutParams(layoutParams);
            tabView.sendIndicator.setVisibility(View.VISIBLE);
            // Values rise from 0 to a 39.5dp peak and settle back to 32.5dp over 300 ms, so the
            // indicator overshoots before resting. Each value goes to HomeTabView$1.
            ValueAnimator growAnimator = ValueAnimator.ofInt(0, DisplayUtils.dp2px(39.5f),
                    DisplayUtils.dp2px(32.5f));
            growAnimator.addUpdateListener(new HomeTabView$1(tabView));
            growAnimator.addListener(new HomeTabView$3(tabView));
            growAnimator.setDuration(300L);
            tabView.sendIndicatorAnimator = growAnimator;
            // The shrink animator runs the opposite way, from 32.5dp down to 0, over the same 300
            // ms. Starting it just before the grow animator makes the two run together.
            ValueAnimator shrinkAnimator = ValueAnimator.ofInt(DisplayUtils.dp2px(32.5f), 0);
            shrinkAnimator.addUpdateListener(new HomeTabView$4(tabView));
            shrinkAnimator.addListener(new HomeTabView$5(tabView));
            shrinkAnimator.setDuration(300L);
            tabView.buyIndicatorAnimator = shrinkAnimator;
            shrinkAnimator.start();
            growAnimator.start();
            // Marking the shared state as selected right after starting the animators means a
            // second click before they finish does not restart them.
            HomeTabView.defaultTab = 1;
            // remember the current scales and apply the configured ones
            tabView.buyTabScale = tabView.ivFirst.getScaleX();
            tabView.buyTabScale = tabView.ivFirst.getScaleY();
            tabView.buyTabScale = tabView.ivSecond.getScaleX();
            tabView.buyTabScale = tabView.ivSecond.getScaleY();
            // All four scale values come from sendTabScale, so both icons end up at the same size.
            tabView.ivFirst.setScaleX(tabView.sendTabScale);
            tabView.ivFirst.setScaleY(tabView.sendTabScale);
            tabView.ivSecond.setScaleX(tabView.sendTabScale);
            tabView.ivSecond.setScaleY(tabView.sendTabScale);
            // The current background is kept in unselectedDrawable before it is replaced, so the
            // earlier look stays available on the view.
            tabView.unselectedDrawable = tabView.getBackground();
            // A drawable in selectedDrawable wins. Otherwise sendTabBgRes is used as a
            // resource id.
            if (tabView.selectedDrawable != null) {
                tabView.setBackground(tabView.selectedDrawable);
            } else {
                tabView.setBackgroundResource(tabView.sendTabBgRes);
            }
            // Clearing the behavior detaches the view from CoordinatorLayout behavior handling.
            // The params are set again so the layout picks up the change.
            if (tabView.getParent() instanceof CoordinatorLayout) {
                CoordinatorLayout.LayoutParams parentParams = (CoordinatorLayout.LayoutParams) tabView.getLayoutParams();
                parentParams.setBehavior(null);
                tabView.setLayoutParams(parentParams);
            }
            if (tabView.tabListener != null) {
                // Any clicked view other than ivFirst, including the tab view itself, selects tab
                // 1. Only ivFirst selects tab 0.
                if (v != tabView.ivFirst) {
                    tabView.tabListener.onTabSelected(1);
                } else {
                    tabView.tabListener.onTabSelected(0);
                }
            }
            // The event carries only the common parameters that StatisticsReporter adds to the
            // otherwise empty map.
            HashMap<String, Object> params = new HashMap<>();
            StatisticsReporter.addCommonParams(params);
            StatisticsReporter.reportClick(tabView, "paotui_c_home_sendtab_ck", "c_banma_41xzz403", params);
        }
    }
}
