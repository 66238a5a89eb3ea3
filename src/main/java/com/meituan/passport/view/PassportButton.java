package com.meituan.passport.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.module.PassportModule;
import com.meituan.passport.module.PassportModuleBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * A passport button: enabled once all its inputs are filled; a click runs the listener before,
 * the click action, then the listener after.
 */
public class PassportButton extends AppCompatButton implements PassportModuleBinder {
    private final List<PassportEditText> inputs = new ArrayList<>();
    private ClickAction clickAction;
    private View.OnClickListener beforeClickActionListener;
    private View.OnClickListener afterClickActionListener;

    public PassportButton(Context context) {
        this(context, null);
    }

    public PassportButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public PassportButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beforeClickActionListener != null) {
                    beforeClickActionListener.onClick(v);
                }
                if (clickAction != null) {
                    clickAction.onClick(v);
                }
                if (afterClickActionListener != null) {
                    afterClickActionListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void bind(PassportEditText input) {
        inputs.add(input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshEnabled();
            }
        });
        refreshEnabled();
    }

    public void bindEditText(PassportEditText input) {
        bind(input);
    }

    public void setModule(PassportModule module) {
        module.bindModule(this);
    }

    public void setClickAction(ClickAction clickAction) {
        this.clickAction = clickAction;
    }

    public void setBeforeClickActionListener(View.OnClickListener listener) {
        this.beforeClickActionListener = listener;
    }

    public void setAfterClickActionListener(View.OnClickListener listener) {
        this.afterClickActionListener = listener;
    }

    private void refreshEnabled() {
        boolean enabled = true;
        for (PassportEditText input : inputs) {
            enabled &= input.isInputEnabled();
        }
        setEnabled(enabled);
    }
}
