package com.sankuai.waimai.store.util;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Drawables in another colour.
 */
public final class DrawableTintUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DrawableTintUtil() {
    }

    /**
     * A copy of the drawable drawn in color; null stays null.
     */
    public static Drawable tint(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
