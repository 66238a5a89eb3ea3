package com.meituan.android.pay.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.meituan.android.paybase.widgets.keyboard.KeyboardBuilder;
import com.sankuai.meituan.flashbuy.R;

/**
 * A pay field: while it has focus and text, an "x" at its end clears it; a "?" there, when the
 * field has help, opens it. With a pay number pad given, the field types with the pad instead of
 * the system keyboard.
 */
public class EditTextWithClearAndHelpButton extends EditText {

    public interface OnBankItemFocusChangeListener {
        void onFocusChanged(View view, boolean hasFocus);
    }

    public interface OnHelpButtonClickListener {
        void onHelpButtonClick(View view);
    }

    /** Checks the field's content as it is typed. */
    public interface ContentErrorCheckListener {
        void onCheckContentError();
    }

    private KeyboardBuilder keyboardBuilder;
    private int keyboardType = -1;
    private OnBankItemFocusChangeListener focusChangeListener;
    private OnHelpButtonClickListener helpButtonClickListener;
    private ContentErrorCheckListener contentErrorCheckListener;
    private Drawable helpDrawable;

    public EditTextWithClearAndHelpButton(Context context) {
        this(context, null);
    }

    public EditTextWithClearAndHelpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEndButton();
                if (contentErrorCheckListener != null) {
                    contentErrorCheckListener.onCheckContentError();
                }
            }
        });
        setOnFocusChangeListener((view, hasFocus) -> {
            updateEndButton();
            if (hasFocus) {
                showPad();
            } else if (keyboardBuilder != null) {
                keyboardBuilder.hideKeyboard();
            }
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChanged(view, hasFocus);
            }
        });
        setOnClickListener(view -> showPad());
    }

    public void setKeyboardBuilder(KeyboardBuilder builder) {
        keyboardBuilder = builder;
        setShowSoftInputOnFocus(builder == null);
    }

    public void setSecurityKeyBoardType(int type) {
        keyboardType = type;
    }

    /** The pad's type the field types with; -1 for the system keyboard. */
    public int getShowType() {
        return keyboardType;
    }

    public void setContentErrorCheckListener(ContentErrorCheckListener listener) {
        contentErrorCheckListener = listener;
    }

    public void setHelpDrawable(Drawable drawable) {
        helpDrawable = drawable;
        updateEndButton();
    }

    public void setBankItemFocusChangeListener(OnBankItemFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    public void setOnHelpButtonClickListener(OnHelpButtonClickListener listener) {
        helpButtonClickListener = listener;
        updateEndButton();
    }

    private void showPad() {
        if (keyboardBuilder != null && keyboardType != -1) {
            keyboardBuilder.showKeyboard(this, keyboardType);
        }
    }

    private void updateEndButton() {
        Drawable end = null;
        if (hasFocus() && length() > 0) {
            end = getResources().getDrawable(R.drawable.mpay__ic_clear);
        } else if (helpButtonClickListener != null) {
            end = helpDrawable != null ? helpDrawable : getResources().getDrawable(R.drawable.mpay__ic_help);
        }
        if (end != null) {
            end.setBounds(0, 0, end.getIntrinsicWidth(), end.getIntrinsicHeight());
        }
        setCompoundDrawables(null, null, end, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - end.getIntrinsicWidth()) {
            if (hasFocus() && length() > 0) {
                setText("");
            } else if (helpButtonClickListener != null) {
                helpButtonClickListener.onHelpButtonClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
