package com.sankuai.waimai.business.restaurant.poicontainer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps them onto new lines. Only the first maxLines
 * lines are shown until expand(); lineCount is the number of lines all children need, so a
 * caller can tell whether some are hidden.
 */
public class AutoWrapExpandLayout extends ViewGroup {
    public int lineCount;
    public int maxLines = Integer.MAX_VALUE;

    public AutoWrapExpandLayout(Context context) {
        super(context);
    }

    public AutoWrapExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    /**
     * Shows every line.
     */
    public void expand() {
        setMaxLines(Integer.MAX_VALUE);
    }

    public void reset() {
        lineCount = 0;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int available = width - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int shownHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            if (lines == 0 || (!unbounded && lineWidth > 0 && lineWidth + childWidth > available)) {
                if (lines > 0 && lines <= maxLines) {
                    shownHeight += lineHeight;
                }
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            widest = Math.max(widest, lineWidth);
        }
        if (lines > 0 && lines <= maxLines) {
            shownHeight += lineHeight;
        }
        lineCount = lines;
        int measuredWidth = unbounded || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                ? Math.min(unbounded ? Integer.MAX_VALUE : width, widest + getPaddingLeft() + getPaddingRight()) : width;
        setMeasuredDimension(measuredWidth, resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int line = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            if (line == 0 || x - getPaddingLeft() + childWidth > available && x > getPaddingLeft()) {
                if (line > 0) {
                    y += lineHeight;
                }
                line++;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            if (line > maxLines) {
                // Lines past maxLines are laid out empty until expand().
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
