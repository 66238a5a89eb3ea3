// Stand-in for React Native's ReactFontManager: the typefaces that text styles name, by family name
// and style (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC).
package com.facebook.react.views.text;

import android.graphics.Typeface;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class ReactFontManager {

    /** The typefaces of one family, by style. */
    public static class FontFamily {
        private final SparseArray<Typeface> typefaces = new SparseArray<>(4);

        public Typeface getTypeface(int style) {
            return typefaces.get(style);
        }

        public void setTypeface(int style, Typeface typeface) {
            typefaces.put(style, typeface);
        }
    }

    private static ReactFontManager instance;

    public final Map<String, FontFamily> fontCache = new HashMap<>();

    public static synchronized ReactFontManager getInstance() {
        if (instance == null) {
            instance = new ReactFontManager();
        }
        return instance;
    }
}
