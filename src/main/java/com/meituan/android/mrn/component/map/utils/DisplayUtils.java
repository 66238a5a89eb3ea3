/*
 * Converts density-independent values to pixels from the device's display metrics. dpToPx scales
 * by the density that getDisplayMetrics2 returns. On API 17 and later that density comes from the
 * default display's real metrics, and on older releases from the resource metrics.
 */
package com.meituan.android.mrn.component.map.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DisplayUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dpToPx(Context context, float dp) {
        Object[] objArr = {context, Float.valueOf(dp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports the call as supported, its dispatched result is returned and the
        // body below is skipped; every method in these files opens with this same check.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "93d4263210ffab2adba93d5cf190c186", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "93d4263210ffab2adba93d5cf190c186")).intValue();
        }
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: at density
        // 2.75, 10dp gives 27.5 + 0.5 = 28.
        return (int) ((getDisplayMetrics2(context).density * dp) + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "352352eb829b779b3c671a7dfbff8cbd", 4611686018427387904L)) {
            return (DisplayMetrics) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "352352eb829b779b3c671a7dfbff8cbd");
        }
        // getRealMetrics exists only from API 17 and measures the whole display, system bars
        // included, which the resource metrics do not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealMetrics(displayMetrics);
            return displayMetrics;
        }
        return context.getResources().getDisplayMetrics();
    }

}
