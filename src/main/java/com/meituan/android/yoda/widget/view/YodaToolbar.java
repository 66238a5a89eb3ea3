/*
 * Toolbar whose title can be redirected to an outside TextView: when titleHolder is set, setTitle
 * writes to the TextView it supplies and getTitle reads it back, otherwise both use the standard
 * Toolbar title.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.android.yoda.interfaces.ViewProvider;

public class YodaToolbar extends Toolbar {

    /**
     * Public and settable at any time; each setTitle or getTitle fetches the TextView again
     * through get().
     */
    public ViewProvider<TextView> titleHolder;

    public YodaToolbar(Context context) {
        super(context);
    }

    public YodaToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YodaToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleHolder != null) {
            // title must be non-null here because toString is called on it.
            titleHolder.get().setText(title.toString());
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public CharSequence getTitle() {
        if (titleHolder != null) {
            return titleHolder.get().getText();
        } else {
            return super.getTitle();
        }
    }
}
