/*
 * Changes a tab's text color, and optionally its text size, as a pager scrolls, acting as a
 * PageTransformer that the indicator calls with a tab view and its scroll offset. setColor builds
 * a 100-step color interpolator, and transform samples it at the offset. The size change needs a
 * positive startSize and minSize. With the -1 values the constructor sets, the size step is
 * skipped, so a new instance only recolors, and only after setColor.
 */
package com.meituan.android.barcodecashier.widget.indicator.transition;

import android.support.annotation.ColorInt;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.barcodecashier.utils.ColorInterpolator;
import com.meituan.android.barcodecashier.widget.indicator.ScrollIndicatorView.PageTransformer;
import com.meituan.robust.ChangeQuickRedirect;

public final class ColorSizeTransition implements PageTransformer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setColor is called; transform skips recoloring while it is null.
     */
    private ColorInterpolator colorGradient;

    /**
     * The size fields start at -1, which counts as unset. startSize is the size at offset 0, and
     * sizeStep is the change across a full offset of 1.
     */
    private float minSize;
    private float startSize;
    private float sizeStep;
    /**
     * When true, sizes are applied in raw pixels; otherwise setTextSize's default unit, scaled
     * pixels, is used.
     */
    private boolean useRawPixels;

    public ColorSizeTransition() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f69fbb06a9fd6f353d379c4f7715ef7", 6917529027641081856L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f69fbb06a9fd6f353d379c4f7715ef7");
            return;
        }
        this.minSize = -1;
        this.startSize = -1;
        this.sizeStep = -1;
        useRawPixels = false;
    }

    public final ColorSizeTransition setColor(@ColorInt int normalTextColor, @ColorInt int highlightTextColor) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{Integer.valueOf(normalTextColor), Integer.valueOf(highlightTextColor)}, this, changeQuickRedirect, false, "37e9dd3aa1bf93d8817f2062902ebeab", 4611686018427387904L)) {
            return (ColorSizeTransition) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{Integer.valueOf(normalTextColor), Integer.valueOf(highlightTextColor)}, this, changeQuickRedirect, false, "37e9dd3aa1bf93d8817f2062902ebeab");
        }

        // The highlight color is passed first and the normal color second, with 100 steps to match
        // the offset*100 scaling in transform.
        colorGradient = new ColorInterpolator(highlightTextColor, normalTextColor, 100);
        return this;
    }

    @Override
    public final void transform(View page, int position, float positionOffset) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{page, position, Float.valueOf(positionOffset)}, this, changeQuickRedirect, false, "049fffee7498f10fac098f6b8ec7f31a", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{page, position, Float.valueOf(positionOffset)}, this, changeQuickRedirect, false, "049fffee7498f10fac098f6b8ec7f31a");
            return;
        }

        // The page must be a TextView; any other view throws ClassCastException here.
        TextView tabView = (TextView) page;
        if (colorGradient != null) {
            // An offset of 0.25 becomes step 25; the int cast truncates, so 0.999 gives 99.
            tabView.setTextColor(colorGradient.colorAt((int)(positionOffset*100)));
        }
        // Both sizes must be positive, so the -1 defaults skip resizing. Example: startSize 16,
        // sizeStep -2 and offset 0.5 give 16 + (-2 × 0.5) = 15.
        if (startSize > 0 && minSize > 0) {
            if (useRawPixels) {
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, startSize + sizeStep * positionOffset);
            } else {
                tabView.setTextSize(startSize + sizeStep * positionOffset);
            }
        }
    }
}
