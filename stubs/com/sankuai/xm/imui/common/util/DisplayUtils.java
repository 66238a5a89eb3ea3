// Stand-in for the maker's chat SDK (not served): screen sizes.
package com.sankuai.xm.imui.common.util;

import android.content.Context;

public final class DisplayUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
