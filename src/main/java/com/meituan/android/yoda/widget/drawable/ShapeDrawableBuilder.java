package com.meituan.android.yoda.widget.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Builds a round mark filled with a colour (a page's icon). */
public class ShapeDrawableBuilder {

    public Drawable build(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
