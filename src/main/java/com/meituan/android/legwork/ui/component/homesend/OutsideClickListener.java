/*
 * A single shared click listener for the popup's content container; it forwards to an empty static
 * method, so its only effect is to consume clicks inside the content.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.view.View;

/**
 * Popup内容容器的点击事件监听
 */

public final class OutsideClickListener implements View.OnClickListener {

    private static final OutsideClickListener INSTANCE = new OutsideClickListener();

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        DeliverFeeDetailPopup.onOutsideClick(view);
    }
}
