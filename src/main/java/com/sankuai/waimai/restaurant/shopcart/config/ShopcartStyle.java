/*
 * Shares one mutable set of cart title, subtitle, icon and badge values among all callers through
 * a lazily created singleton.
 */
package com.sankuai.waimai.restaurant.shopcart.config;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShopcartStyle {
    public static ChangeQuickRedirect redirectHolder;
    public String titleText;
    public String subtitleText;
    public Drawable iconDrawable;
    public Drawable badgeDrawable;

    private ShopcartStyle() {
    }

    /**
     * Unless a patch takes over, returns StyleHolder's instance, so every caller gets the same
     * object and a field set by one caller is seen by all of them.
     */
    public static ShopcartStyle getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a3cd27f34e0f16122958ab6828c67de0", 4611686018427387904L)) {
            return (ShopcartStyle) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a3cd27f34e0f16122958ab6828c67de0");
        }
        return StyleHolder.getInstance();
    }

    /**
     * Holder idiom: the JVM creates the instance once, when this nested class is first initialized
     * by the first getInstance call.
     */
    public static final class StyleHolder {
        private static final ShopcartStyle instance = new ShopcartStyle();

        public static ShopcartStyle getInstance() {
            return instance;
        }
    }
}
