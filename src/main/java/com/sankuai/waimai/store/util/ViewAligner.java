package com.sankuai.waimai.store.util;

import android.view.View;

import com.sankuai.waimai.store.newwidgets.tips.TipsView;

/**
 * Shows a tips bubble next to its anchor view: above it when the bubble's arrow points down
 * (gravity 80), else below it, its arrow over the anchor's middle.
 */
public final class ViewAligner {

    private ViewAligner() {
    }

    public static void attach(TipsView tips, View anchor, int offsetX, int offsetY) {
        if (tips == null || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        tips.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = anchor.getWidth() / 2 - tips.getMeasuredWidth() / 2 + offsetX;
        tips.setAnchorClamped(tips.getMeasuredWidth() / 2 - offsetX, tips.gravity);
        int y = tips.gravity == 80 ? -(anchor.getHeight() + tips.getMeasuredHeight() + offsetY) : offsetY;
        tips.popup = TipsPopupUtil.show(tips, anchor, x, y);
    }
}
