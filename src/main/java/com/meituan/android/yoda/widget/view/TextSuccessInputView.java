package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.interfaces.InputListener;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A field that completes a masked text (a name shown as "A*B"): the known prefix and suffix stand
 * around an input for the masked characters (maskCount of them, inputLength each). It tells
 * textListener each text, completeListener whether all characters are there and, with autoGoNext,
 * nextListener once they are.
 */
public class TextSuccessInputView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;

    public int inputLength = 1;
    public boolean autoGoNext;
    public InputListener<Boolean> completeListener;
    public InputListener<String> textListener;
    public Runnable nextListener;

    private String prefix = "";
    private String suffix = "";
    private int maskCount;
    private boolean built;
    private final TextView prefixView;
    private final EditText input;
    private final TextView suffixView;

    public TextSuccessInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        prefixView = new TextView(context);
        input = new EditText(context);
        input.setSingleLine();
        suffixView = new TextView(context);
        addView(prefixView);
        addView(input);
        addView(suffixView);
        setVisibility(INVISIBLE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean complete = built && s.length() == maskCount * inputLength;
                if (textListener != null) {
                    textListener.onInput(s.toString());
                }
                if (completeListener != null) {
                    completeListener.onInput(complete);
                }
                if (complete && autoGoNext && nextListener != null) {
                    nextListener.run();
                }
            }
        });
    }

    public TextSuccessInputView setPrefix(String prefix) {
        this.prefix = prefix == null ? "" : prefix;
        return this;
    }

    public TextSuccessInputView setSuffix(String suffix) {
        this.suffix = suffix == null ? "" : suffix;
        return this;
    }

    public TextSuccessInputView setMaskCount(int count) {
        this.maskCount = count;
        return this;
    }

    public TextSuccessInputView build() {
        prefixView.setText(prefix);
        suffixView.setText(suffix);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Math.max(0, maskCount * inputLength))});
        built = true;
        return this;
    }

    public boolean isBuilt() {
        return built;
    }

    public void rebuild() {
        build();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** The whole text: the prefix, the characters typed, the suffix. */
    public String getFullStr() {
        return prefix + input.getText() + suffix;
    }

    public void clearInput() {
        input.setText("");
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return input.requestFocus(direction, previouslyFocusedRect);
    }

    public void release() {
        completeListener = null;
        textListener = null;
        nextListener = null;
    }
}
