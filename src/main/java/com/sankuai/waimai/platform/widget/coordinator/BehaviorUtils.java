package com.sankuai.waimai.platform.widget.coordinator;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reads the behaviour a CoordinatorLayout child declares.
 */
public final class BehaviorUtils {

    private BehaviorUtils() {
    }

    /**
     * The behaviour of view's layout params, or null when view is not a CoordinatorLayout child.
     */
    public static CoordinatorLayout.Behavior getBehavior(View view) {
        ViewGroup.LayoutParams params = view == null ? null : view.getLayoutParams();
        return params instanceof CoordinatorLayout.LayoutParams ? ((CoordinatorLayout.LayoutParams) params).getBehavior() : null;
    }
}
