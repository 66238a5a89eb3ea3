package com.sankuai.waimai.foundation.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * Small helpers that list pages share.
 */
public final class FuncUtils {

    private FuncUtils() {
    }

    /** Whether the whole of the view is on the screen: shown, and none of it clipped away. */
    public static boolean isViewFullyVisible(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect) && rect.width() == view.getWidth() && rect.height() == view.getHeight();
    }
}
