/*
 * Supplies Mach with no custom font: getTypeface returns null for any name, and both style and
 * weight report 0.
 */
package com.sankuai.waimai.business.search.ui.result.mach;

import android.graphics.Typeface;

import com.sankuai.waimai.mach.TypefaceProvider;

public final class SearchTypefaceProvider extends TypefaceProvider {

    @Override
    public final Typeface getTypeface(final String str) {
        // 不提供自定义字体
        return null;
    }

    @Override
    public final int getTypefaceStyle() {
        return 0;
    }

    @Override
    public final int getFontWeight() {
        return 0;
    }
}
