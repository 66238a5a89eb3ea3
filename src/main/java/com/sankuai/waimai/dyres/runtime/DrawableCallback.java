package com.sankuai.waimai.dyres.runtime;

import android.graphics.drawable.Drawable;

/**
 * Hears the drawable of a dynamic resource once it is loaded for the view that still wants it.
 */
public interface DrawableCallback {
    void onDrawableReady(Drawable drawable);
}
