package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.meituan.android.yoda.interfaces.InputListener;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The verification pages' code field (a password, a number): up to maxLength characters, hidden
 * in password mode. While listenInput is on, it tells textChangeListener each text and
 * completeListener whether all maxLength characters are there.
 */
public class TextInputView extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ChangeQuickRedirect patchRedirect;

    public boolean passwordMode;
    public boolean listenInput;
    public InputListener<Boolean> completeListener;
    public InputListener<String> textChangeListener;

    private int maxLength = Integer.MAX_VALUE;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!listenInput) {
                return;
            }
            if (textChangeListener != null) {
                textChangeListener.onInput(s.toString());
            }
            if (completeListener != null) {
                completeListener.onInput(s.length() >= maxLength);
            }
        }
    };

    public TextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(watcher);
    }

    public TextInputView setMaxLength(int length) {
        maxLength = length;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        return this;
    }

    /** Shows the mode: a password field hides its digits. */
    public void updateViews() {
        setInputType(passwordMode ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_CLASS_NUMBER);
    }

    public TextInputView configure() {
        return this;
    }

    public TextInputView build() {
        return this;
    }

    public String getFullStr() {
        return getText() == null ? "" : getText().toString();
    }

    public void clear() {
        setText("");
    }

    public void release() {
        listenInput = false;
        completeListener = null;
        textChangeListener = null;
    }
}
