package com.sankuai.waimai.business.page.home.head.promotionbg;

import android.content.Context;

/**
 * The style of the home's promotion background: 2 for a dark background (white icons and texts
 * over it), else a light one.
 */
public final class PromotionBgHelper {
    private static PromotionBgHelper instance;
    private int style;

    private PromotionBgHelper() {
    }

    public static synchronized PromotionBgHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PromotionBgHelper();
        }
        return instance;
    }

    public int getStyle() {
        return style;
    }
}
