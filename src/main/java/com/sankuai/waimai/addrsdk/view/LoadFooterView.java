package com.sankuai.waimai.addrsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner in the last row of the nearby list while more places load.
 */
public class LoadFooterView extends ProgressBar {
    public LoadFooterView(Context context) {
        super(context);
    }

    public LoadFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
