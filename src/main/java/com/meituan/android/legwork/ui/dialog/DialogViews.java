package com.meituan.android.legwork.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.legwork.utils.DisplayUtils;

/**
 * 订单详情的小弹窗共用的视图：白底竖排的面板、文字和按钮
 */
final class DialogViews {

    private DialogViews() {
    }

    static LinearLayout panel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        int padding = DisplayUtils.dp2px(16);
        panel.setPadding(padding, padding, padding, padding);
        return panel;
    }

    static TextView text(LinearLayout panel, CharSequence text, int color) {
        TextView view = new TextView(panel.getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(0, DisplayUtils.dp2px(6), 0, DisplayUtils.dp2px(6));
        panel.addView(view);
        return view;
    }

    static TextView button(LinearLayout panel, CharSequence text) {
        TextView view = text(panel, text, Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFFF8A00);
        view.setMinHeight(DisplayUtils.dp2px(44));
        return view;
    }
}
