package com.meituan.android.paybase.utils.textwatcher;

import android.widget.EditText;

/** An identity card number as region (6), birth date (8) and the rest (4). */
public class IdentityCardTextWatcher extends GroupingTextWatcher {

    public IdentityCardTextWatcher(EditText editText) {
        super(editText, 6, 8, 4);
    }
}
