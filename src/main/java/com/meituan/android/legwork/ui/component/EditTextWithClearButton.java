package com.meituan.android.legwork.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.sankuai.meituan.flashbuy.R;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除按钮，点它清空内容。
 */
public class EditTextWithClearButton extends EditText {
    private final ClearButton clearButton;

    public EditTextWithClearButton(Context context) {
        this(context, null);
    }

    public EditTextWithClearButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithClearButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearButton = new ClearButton(this);
    }

    /** Whether the right padding is kept for the clear button while it is hidden. */
    public void setHasPaddingRight(boolean hasPaddingRight) {
        clearButton.keepPadding = hasPaddingRight;
        clearButton.update();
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

    /** The clear button of an EditText; AutoCompleteTvWithClearButton uses it too. */
    static final class ClearButton implements TextWatcher {
        private final EditText editText;
        private final Drawable icon;
        boolean keepPadding = true;

        ClearButton(EditText editText) {
            this.editText = editText;
            this.icon = editText.getResources().getDrawable(R.drawable.legwork_edit_clear);
            int size = (int) (editText.getResources().getDisplayMetrics().density * 16);
            icon.setBounds(0, 0, size, size);
            editText.addTextChangedListener(this);
            update();
        }

        boolean isShown() {
            return editText.isFocused() && editText.getText().length() > 0;
        }

        void update() {
            Drawable[] drawables = editText.getCompoundDrawables();
            Drawable right = isShown() ? icon : null;
            if (right == null && keepPadding) {
                right = new android.graphics.drawable.ColorDrawable(0);
                right.setBounds(icon.getBounds());
            }
            editText.setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }

        boolean onTouch(MotionEvent event) {
            if (!isShown() || event.getX() < editText.getWidth() - editText.getPaddingRight() - icon.getBounds().width()) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                editText.setText("");
            }
            return true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            update();
        }
    }
}
