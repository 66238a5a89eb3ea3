package com.sankuai.waimai.store.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout whose height stays between its minimum and a maximum (setMaximumHeight; none
 * while it is 0).
 */
public class BaseCustomLinearLayout extends LinearLayout {
    private int maximumHeight;

    public BaseCustomLinearLayout(Context context) {
        this(context, null);
    }

    public BaseCustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMaximumHeight(int maximumHeight) {
        this.maximumHeight = maximumHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maximumHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? maximumHeight
                    : Math.min(size, maximumHeight), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
