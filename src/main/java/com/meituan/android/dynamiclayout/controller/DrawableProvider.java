package com.meituan.android.dynamiclayout.controller;

import android.graphics.drawable.Drawable;

/**
 * Provide drawable on demand.
 */
public interface DrawableProvider {
    /**
     * Looks up a drawable by its string key.
     */
    Drawable getDrawable(String key);
}
