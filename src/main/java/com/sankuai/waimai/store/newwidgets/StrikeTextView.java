package com.sankuai.waimai.store.newwidgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that can be struck through, as an original price is.
 */
public class StrikeTextView extends TextView {

    public StrikeTextView(Context context) {
        super(context);
    }

    public StrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrikeThrough(boolean strike) {
        int flags = getPaintFlags();
        setPaintFlags(strike ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
