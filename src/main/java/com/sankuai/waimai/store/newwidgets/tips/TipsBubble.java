package com.sankuai.waimai.store.newwidgets.tips;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A tip in a speech bubble.
 */
public final class TipsBubble {

    private TipsBubble() {
    }

    /**
     * A bubble saying text, padded by the given horizontal and vertical space.
     */
    public static TipsView create(Context context, String text, int paddingHorizontal, int paddingVertical) {
        TipsView bubble = new TipsView(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        bubble.addView(textView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return bubble;
    }
}
