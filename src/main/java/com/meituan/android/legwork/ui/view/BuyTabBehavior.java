/*
 * Shrinks the buy tab's icons while vertical nested scrolling in a CoordinatorLayout consumes
 * distance, and grows them back when the scroll reverses. onStartNestedScroll accepts only
 * vertical scrolls. Each later onNestedScroll moves a shared offset between 0 and maxOffset (both
 * start at 40dp) and turns it into a scale between 0.9 and 1. It then swaps the child's background
 * and, when the child is a HomeTabView, scales that view's three image views.
 */
package com.meituan.android.legwork.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class BuyTabBehavior extends CoordinatorLayout.Behavior<View> {


    public static ChangeQuickRedirect changeQuickRedirect;
    private int maxOffset;
    /**
     * This field is static, so every instance reads and writes the same offset. It starts equal to
     * maxOffset, which is the full, unshrunk state.
     */
    private static int currentOffset = DisplayUtils.dpToPx(40);
    private LinearInterpolator interpolator;

    public BuyTabBehavior() {
        // When PatchProxy.isSupport reports a redirect for this call, PatchProxy.accessDispatch
        // handles it and the setup below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f247401b6777f8c17b1ae8b0700f9ad9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f247401b6777f8c17b1ae8b0700f9ad9");
            return;
        }
        maxOffset = DisplayUtils.dpToPx(40);
        interpolator = new LinearInterpolator();
    }

    public BuyTabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "21bb18dcaaf40cc0a5aa5b0f3f4a4d05", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "21bb18dcaaf40cc0a5aa5b0f3f4a4d05");
            return;
        }
        maxOffset = DisplayUtils.dpToPx(40);
        interpolator = new LinearInterpolator();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Bit 2 is the vertical axis flag, so only vertical nested scrolls are accepted and
        // horizontal ones never reach onNestedScroll.
        return (nestedScrollAxes & 2) != 0;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.isSupport(new Object[]{coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type}, this, changeQuickRedirect, false, "0e73a3961ef4ec63f786c6d6e3c19d8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type}, this, changeQuickRedirect, false, "0e73a3961ef4ec63f786c6d6e3c19d8f");
            return;
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // The offset and the scaling change only while HomeTabView.defaultTab equals 2.
        if (HomeTabView.defaultTab != 2) {
            return;
        }
        // This ratio is taken before this event updates currentOffset and is taken again after the
        // update, so the scale applied below reflects this event's offset.
        float yOffset = currentOffset * 1.0f / maxOffset;
        interpolator.getInterpolation(yOffset);
        Color.argb(255, 255, 239, 118);
        // A positive dyConsumed lowers the offset, clamped at 0. A negative one raises it, clamped
        // at maxOffset, but only while the target's scrollY is at most maxOffset. With maxOffset
        // 120px, currentOffset 120 and dyConsumed 30, the offset becomes 90.
        if (currentOffset > 0 && dyConsumed > 0) {
            // 上滑
            currentOffset = Math.max(0, currentOffset - dyConsumed);
        } else if (currentOffset < maxOffset && dyConsumed < 0 && target.getScrollY() <= maxOffset) {
            // 下滑
            currentOffset = Math.min(maxOffset, currentOffset - dyConsumed);
        }
        yOffset = currentOffset * 1.0f / maxOffset;
        // This maps the ratio 0..1 to a scale of 0.8..1. For example, 90/120 = 0.75 gives 1 - 0.25
        // * 0.2 = 0.95, and any ratio below 0.5 falls under 0.9 and is clamped next.
        float scale = 1 - (1 - yOffset) * 0.2f;

        if (scale < 0.9f) {
            scale = 0.9f;
        }
        // Only a fully restored offset yields exactly 1.0, so any partial shrink switches to the
        // alternate background.
        if (scale != 1.0f) {
            child.setBackgroundResource(R.color.legwork_buy_tab_selected_bg_one);
        } else {
            child.setBackgroundResource(R.color.legwork_buy_tab_selected_bg);
        }
        // Other child types still get the background change but no scaling.
        if (child instanceof HomeTabView) {
            HomeTabView buyTabLayout = (HomeTabView) child;
            buyTabLayout.getIvFirst().setScaleX(scale);
            buyTabLayout.getIvFirst().setScaleY(scale);
            buyTabLayout.getIvSecond().setScaleX(scale);
            buyTabLayout.getIvSecond().setScaleY(scale);
            buyTabLayout.getIvBuyIndicator().setScaleX(scale);
            buyTabLayout.getIvBuyIndicator().setScaleY(scale);
        }
    }
}
