package com.meituan.passport.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

/** Clears the input it controls; shown only while the input holds text. */
public class PassportClearTextView extends AppCompatImageView {

    public PassportClearTextView(Context context) {
        super(context);
    }

    public PassportClearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setControlerView(final PassportEditText input) {
        setVisibility(input.length() > 0 ? VISIBLE : INVISIBLE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
    }
}
