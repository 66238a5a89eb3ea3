package com.sankuai.waimai.business.page.common.list;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A shop's tag in a list row: short text on a rounded background with an optional border.
 */
public class PoiTagView extends TextView {

    public PoiTagView(Context context) {
        super(context);
    }

    public PoiTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A border colour of 0 draws no border. */
    public void setTagBackground(int backgroundColor, int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        if (borderColor != 0) {
            drawable.setStroke(1, borderColor);
        }
        setBackground(drawable);
    }
}
