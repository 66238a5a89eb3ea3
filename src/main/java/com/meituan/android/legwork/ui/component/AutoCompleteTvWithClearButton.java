package com.meituan.android.legwork.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

/**
 * 带清除按钮、可下拉提示的输入框（电话号码的历史记录）。
 */
public class AutoCompleteTvWithClearButton extends AutoCompleteTextView {
    private final EditTextWithClearButton.ClearButton clearButton;

    public AutoCompleteTvWithClearButton(Context context) {
        this(context, null);
    }

    public AutoCompleteTvWithClearButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public AutoCompleteTvWithClearButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearButton = new EditTextWithClearButton.ClearButton(this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (clearButton != null) {
            clearButton.update();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return clearButton.onTouch(event) || super.onTouchEvent(event);
    }
}
