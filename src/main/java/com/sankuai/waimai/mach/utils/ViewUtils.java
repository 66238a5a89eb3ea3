package com.sankuai.waimai.mach.utils;

import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static boolean isAttached(View view) {
        return view != null && ViewCompat.isAttachedToWindow(view);
    }
}
