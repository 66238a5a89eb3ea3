package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The goods' DNA tags in one row (pga BaseInfoView): tags are set apart by the margin divider, and
 * those past the width limit are not shown; hasOverflow tells whether any was left out.
 */
public class DNATagLinearLayout extends LinearLayout {
    public boolean hasOverflow;
    private int marginDivider;
    private int maxWidthLimit = Integer.MAX_VALUE;

    public DNATagLinearLayout(Context context) {
        super(context);
    }

    public DNATagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarginDivider(int marginDivider) {
        this.marginDivider = marginDivider;
    }

    public void setMaxWidthLimit(int maxWidthLimit) {
        this.maxWidthLimit = maxWidthLimit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int used = 0;
        hasOverflow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.leftMargin = i == 0 ? 0 : marginDivider;
            child.setVisibility(VISIBLE);
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            int width = params.leftMargin + child.getMeasuredWidth();
            if (hasOverflow || used + width > maxWidthLimit) {
                hasOverflow = true;
                child.setVisibility(GONE);
            } else {
                used += width;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
