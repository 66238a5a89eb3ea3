package com.meituan.passport.view;

import android.content.Context;
import android.util.AttributeSet;

/** A button shown as text, such as the country of a mobile input. */
public class TextButton extends PassportButton {

    public TextButton(Context context) {
        super(context);
    }

    public TextButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.borderlessButtonStyle);
    }
}
