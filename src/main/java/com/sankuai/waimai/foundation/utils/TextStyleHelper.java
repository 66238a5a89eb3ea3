package com.sankuai.waimai.foundation.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets the app's price font (assets fonts/AvenirLTPro-Medium.ttf) on the price texts; a text keeps
 * its font when the font can't be read.
 */
public class TextStyleHelper {
    private static Typeface priceTypeface;

    public void apply(TextView textView) {
        if (textView == null) {
            return;
        }
        Typeface typeface = getPriceTypeface(textView.getContext());
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    private static Typeface getPriceTypeface(Context context) {
        if (priceTypeface == null) {
            try {
                priceTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
            } catch (RuntimeException e) {
                return null;
            }
        }
        return priceTypeface;
    }
}
