package com.sankuai.waimai.store.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a tip view in a popup under its anchor; a tap outside closes it.
 */
public final class TipsPopupUtil {

    private TipsPopupUtil() {
    }

    public static PopupWindow show(View tips, View anchor, int offsetX, int offsetY) {
        PopupWindow popup = new PopupWindow(tips, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        if (anchor != null && anchor.getWindowToken() != null) {
            popup.showAsDropDown(anchor, offsetX, offsetY);
        }
        return popup;
    }
}
