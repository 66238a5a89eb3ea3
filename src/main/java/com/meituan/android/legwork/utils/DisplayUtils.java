package com.meituan.android.legwork.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp to pixels, by the system display.
 */
public final class DisplayUtils {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    private DisplayUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidthPixels() {
        return metrics().widthPixels;
    }

    public static int getScreenHeightPixels() {
        return metrics().heightPixels;
    }
}
