/*
 * Provides a shared FastOutSlowInInterpolator instance and a helper that linearly interpolates
 * between two ints by a float fraction.
 */
package com.sankuai.waimai.business.page.home.widget.tablayout;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TabAnimationUtils {
    public static ChangeQuickRedirect quickRedirect;

    public static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * Returns i at f = 0 and i2 at f = 1, rounding the scaled difference. For example, i = 10, i2
     * = 30, f = 0.25 gives 10 + round(5.0) = 15. f outside 0 to 1 extrapolates past the ends.
     */
    public static int interpolate(int i, int i2, float f) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), new Float(f)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cc5cb793e1d68d9657ccca0830303368", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cc5cb793e1d68d9657ccca0830303368")).intValue();
        }
        return i + Math.round(f * ((float) (i2 - i)));
    }
}
