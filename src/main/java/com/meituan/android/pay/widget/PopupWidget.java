package com.meituan.android.pay.widget;

import android.widget.PopupWindow;

/**
 * A pop-up a pay page shows over itself (a bind-card offer, a tip); its window is closed on a tap.
 */
public class PopupWidget {
    public PopupWindow popupWindow;

    public PopupWidget(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}
