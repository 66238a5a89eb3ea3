package com.sankuai.ehcore.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public final class DensityUtil {

    public static ChangeQuickRedirect patchRedirect;

    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
