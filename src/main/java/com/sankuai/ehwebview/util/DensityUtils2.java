/*
 * Converts a density-independent length to whole pixels using the context's display density.
 */
package com.sankuai.ehwebview.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 功能描述：屏幕密度工具类<br>
 */
public final class DensityUtils2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据手机的分辨率从dp的单位转成px(像素)
     */
    public static int dpToPx(Context context, float dp) {
        if (PatchProxy.isSupport(new Object[]{context, dp}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context, dp}, null, changeQuickRedirect, true, "");
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative results: 10dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, giving 28 px.
        return (int) (dp * scale + 0.5f);
    }
}
