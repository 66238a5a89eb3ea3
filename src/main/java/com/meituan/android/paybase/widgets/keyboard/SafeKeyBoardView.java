package com.meituan.android.paybase.widgets.keyboard;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

/**
 * The pay pages' own number pad, so that what is typed into a pay field never passes through the
 * system keyboard: digits 0-9, a delete key, and in the corner a "." for amounts (type 2), an "X"
 * for identity card numbers (type 3) or nothing.
 */
public class SafeKeyBoardView extends LinearLayout {
    public static ChangeQuickRedirect quickRedirect;

    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_AMOUNT = 2;
    public static final int TYPE_ID_CARD = 3;

    /** Told of each key. */
    public interface KeyboardListener {
        void onKeyInput(String text);

        void onKeyDelete();
    }

    private KeyboardListener listener;
    private TextView cornerKey;

    public SafeKeyBoardView(Context context) {
        this(context, null);
    }

    public SafeKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.paybase__bg_gray);
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "⌫"}};
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(key);
                button.setTextSize(22);
                button.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
                button.setOnTouchListener(KeyboardTouchListener.getInstance());
                button.setOnClickListener(this::onKey);
                line.addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                if (key.isEmpty()) {
                    cornerKey = button;
                }
            }
            addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(View view) {
        String key = ((TextView) view).getText().toString();
        if (listener == null || key.isEmpty()) {
            return;
        }
        if ("⌫".equals(key)) {
            listener.onKeyDelete();
        } else {
            listener.onKeyInput(key);
        }
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        cornerKey.setText(type == TYPE_AMOUNT ? "." : type == TYPE_ID_CARD ? "X" : "");
    }
}
