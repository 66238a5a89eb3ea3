package com.meituan.android.paybase.utils.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Keeps what is typed in groups of the given sizes, separated by spaces; letters stay. */
public class GroupingTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int[] groups;
    private boolean editing;

    public GroupingTextWatcher(EditText editText, int... groups) {
        this.editText = editText;
        this.groups = groups;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String raw = s.toString().replace(" ", "");
        StringBuilder text = new StringBuilder();
        int pos = 0;
        for (int i = 0; i < groups.length && pos < raw.length(); i++) {
            if (i > 0) {
                text.append(' ');
            }
            int end = Math.min(raw.length(), pos + groups[i]);
            text.append(raw, pos, end);
            pos = end;
        }
        if (!text.toString().equals(s.toString())) {
            editing = true;
            editText.setText(text);
            editText.setSelection(text.length());
            editing = false;
        }
    }
}
