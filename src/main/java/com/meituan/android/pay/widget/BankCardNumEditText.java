package com.meituan.android.pay.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/** The card number field: tells its listener the number, without the grouping spaces, as it is typed. */
public class BankCardNumEditText extends EditTextWithClearAndHelpButton {

    public interface AfterTextChangedListener {
        void afterTextChanged(String cardNum);
    }

    private AfterTextChangedListener afterTextChangedListener;

    public BankCardNumEditText(Context context, AttributeSet attrs) {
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
                if (afterTextChangedListener != null) {
                    afterTextChangedListener.afterTextChanged(s.toString().replace(" ", ""));
                }
            }
        });
    }

    public void setAfterTextChangedListener(AfterTextChangedListener listener) {
        afterTextChangedListener = listener;
    }
}
