package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/** The six digits of a pay password; the listener hears each change and when all six are in. */
public class PasswordInputView extends EditText {

    public static final int LENGTH = 6;

    public interface OnPasswordChangeListener {
        void onPasswordChange(String password, boolean finished);
    }

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }

    public void setOnPasswordChangeListener(final OnPasswordChangeListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onPasswordChange(s.toString(), s.length() == LENGTH);
            }
        });
    }

    /** Clears what was entered, to enter it again. */
    public void reset() {
        setText("");
    }
}
