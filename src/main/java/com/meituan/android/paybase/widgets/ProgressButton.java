package com.meituan.android.paybase.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.sankuai.meituan.flashbuy.R;

/** A button that shows it is busy while its request runs: it can't be pressed again meanwhile. */
public class ProgressButton extends Button {

    public boolean isLoading;
    private CharSequence label;

    public ProgressButton(Context context) {
        super(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        label = getText();
        setText(R.string.paybase__loading);
        setClickable(false);
    }

    public void stopLoading() {
        if (!isLoading) {
            return;
        }
        isLoading = false;
        setText(label);
        setClickable(true);
    }
}
