// Stand-in for the maker's chat SDK (not served): unit conversions.
package com.sankuai.xm.imui.common.util;

import android.content.Context;

public final class DimenUtils {
    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }
}
