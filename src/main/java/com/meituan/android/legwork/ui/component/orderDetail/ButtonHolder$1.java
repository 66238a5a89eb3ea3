package com.meituan.android.legwork.ui.component.orderDetail;

import android.graphics.Color;
import android.widget.TextView;

/**
 * 高亮按钮（橙色底）用白字
 */
public final class ButtonHolder$1 implements Runnable {
    private final ButtonHolder holder;
    private final TextView textView;

    public ButtonHolder$1(ButtonHolder holder, TextView textView) {
        this.holder = holder;
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setTextColor(Color.WHITE);
    }
}
