package com.sankuai.waimai.mach.model.value;

import android.view.Gravity;

/**
 * A template's "text-align" value and the view gravity that shows it.
 */
public enum TextAlign {
    left(Gravity.LEFT | Gravity.CENTER_VERTICAL),
    center(Gravity.CENTER),
    right(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

    public final int gravity;

    TextAlign(int gravity) {
        this.gravity = gravity;
    }

    /** The alignment a template names ("left", "center", "right"); anything else is left. */
    public static TextAlign parse(String value) {
        for (TextAlign align : values()) {
            if (align.name().equalsIgnoreCase(value == null ? null : value.trim())) {
                return align;
            }
        }
        return left;
    }
}
