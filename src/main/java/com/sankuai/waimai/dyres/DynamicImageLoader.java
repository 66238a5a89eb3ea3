package com.sankuai.waimai.dyres;

import android.view.View;
import android.widget.ImageView;

/**
 * Loads the pictures that the app may take from its dynamic resources. Every picture the pages
 * name is packaged with the app here, so each is set from the package at once; a view that sets
 * its own picture afterwards keeps it.
 */
public final class DynamicImageLoader {

    /** Whether failed dynamic loads are reported. */
    public static boolean enabled;

    private DynamicImageLoader() {
    }

    public static void loadImage(ImageView view, int resId) {
        if (view != null && resId != 0) {
            view.setImageResource(resId);
        }
    }

    public static void load(ImageView view, int resId) {
        loadImage(view, resId);
    }

    public static void loadBackground(View view, int resId) {
        if (view != null && resId != 0) {
            view.setBackgroundResource(resId);
        }
    }
}
