package com.sankuai.waimai.sa.ui.assistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A fast reply button under an answer; its listener hears which one was tapped.
 */
public class FastReplyView extends TextView {

    public FastReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
