package com.sankuai.waimai.bussiness.order.base.feedback.seekbar;

import android.content.res.Resources;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Pixel conversions based on the system display metrics, not on any Context, so every caller gets
 * the same results.
 */
public final class SeekBarDimens {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Converts density independent pixel values to pixel values.
     *
     * @param dp The density independent pixel value.
     * @return The pixel value.
     */
    public static int dpToPx(int dp){
        // Hot-patch hook: when PatchProxy reports a patch for this method, the patched result is
        // returned instead of the body below.
        if (PatchProxy.isSupport(new Object[]{dp}, null, changeQuickRedirect, true, "07fa3602a567b9fe5b746b260b8b4c47", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{dp}, null, changeQuickRedirect, true, "07fa3602a567b9fe5b746b260b8b4c47");
        }

        // The cast truncates. 10dp at density 3.0 gives 30px, but 1dp at density 1.5 gives 1px,
        // not 2.
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * Converts 14 scale-independent pixels to pixel values; the argument is not used.
     *
     * @param sp Ignored.
     * @return The pixel value of 14sp.
     */
    public static int spToPx(int sp) {
        if (PatchProxy.isSupport(new Object[]{14}, null, changeQuickRedirect, true, "b61c6f649ab016d251243b370ed182f4", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{14}, null, changeQuickRedirect, true, "b61c6f649ab016d251243b370ed182f4");
        }

        // Scaled by the system's font-scaled density, so at scaled density 3.0 this returns 42px.
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, Resources.getSystem().getDisplayMetrics()));
    }

}
