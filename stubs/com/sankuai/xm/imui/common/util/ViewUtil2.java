// Stand-in for the maker's chat SDK (not served): view tree helpers.
package com.sankuai.xm.imui.common.util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtil2 {
    /**
     * Whether child is a direct child of the container.
     */
    public static boolean containsView(View container, View child) {
        if (!(container instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) == child) {
                return true;
            }
        }
        return false;
    }
}
