package com.sankuai.waimai.mach;

import android.graphics.Typeface;

/**
 * Gives a template's text the host's fonts: the typeface for a CSS font family (null keeps the
 * system font), and the style and weight applied with it.
 */
public abstract class TypefaceProvider {

    public abstract Typeface getTypeface(String fontFamily);

    /** A Typeface style constant; 0 is Typeface.NORMAL. */
    public int getTypefaceStyle() {
        return 0;
    }

    /** The font weight; 0 leaves the weight the template asks for. */
    public int getFontWeight() {
        return 0;
    }
}
