package com.meituan.passport.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.meituan.passport.clickaction.ClickAction2;
import com.meituan.passport.module.PassportModuleBinder;

/**
 * A passport input. It counts as filled when its enable controller says so, else when it holds
 * at least the enable length of characters (one by default); its text is a request parameter.
 */
public class PassportEditText extends AppCompatEditText implements ClickAction2<String> {
    private EnableController enableController;
    private AfterTextChangedListener afterTextChangedListener;
    private int enableLength = 1;

    public interface EnableController {
        boolean isEnabled(Editable editable);
    }

    public interface AfterTextChangedListener {
        void afterTextChanged(Editable editable);
    }

    public PassportEditText(Context context) {
        this(context, null);
    }

    public PassportEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PassportEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterTextChangedListener != null) {
                    afterTextChangedListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setEnableControler(EnableController enableController) {
        this.enableController = enableController;
    }

    public void setEnableLength(int enableLength) {
        this.enableLength = enableLength;
    }

    public void setAfterTextChangedListener(AfterTextChangedListener listener) {
        this.afterTextChangedListener = listener;
    }

    public boolean isInputEnabled() {
        Editable text = getText();
        if (enableController != null) {
            return enableController.isEnabled(text);
        }
        return text != null && text.length() >= enableLength;
    }

    public void bindModule(PassportModuleBinder binder) {
        binder.bind(this);
    }

    public ClickAction2<String> getParamAction() {
        return this;
    }

    @Override
    public String getParam() {
        return getText() == null ? "" : getText().toString();
    }
}
