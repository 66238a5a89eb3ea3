package com.sankuai.waimai.business.page.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A flipper that tells whether it is turning its pages by itself (the home feed's tab shows its
 * words and picture in turn while the tab is not selected).
 */
public class CustomViewFlipper extends ViewFlipper {
    public boolean autoFlipping;

    public CustomViewFlipper(Context context) {
        super(context);
    }

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoFlip() {
        autoFlipping = true;
        startFlipping();
    }

    public void stopAutoFlip() {
        autoFlipping = false;
        stopFlipping();
    }
}
