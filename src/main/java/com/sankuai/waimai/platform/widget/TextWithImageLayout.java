package com.sankuai.waimai.platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * A row of a text followed by a small image, such as a tip and its explain icon.
 */
public class TextWithImageLayout extends LinearLayout {
    public TextWithImageLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public TextWithImageLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
