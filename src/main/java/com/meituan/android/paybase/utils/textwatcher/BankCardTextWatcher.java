package com.meituan.android.paybase.utils.textwatcher;

import android.widget.EditText;

/** A bank card number in groups of four digits. */
public class BankCardTextWatcher extends GroupingTextWatcher {

    public BankCardTextWatcher(EditText editText) {
        super(editText, 4, 4, 4, 4, 4, 4);
    }
}
