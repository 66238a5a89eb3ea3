package com.sankuai.waimai.platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping into new lines. At most maxLines lines (0: all)
 * and maxChildrenNum children (0: all) are shown; a single line that scrolls keeps every child on
 * it. The number shown is told by getShownItemCount.
 */
public class HorizontalFlowLayout extends ViewGroup {

    private int maxLines;
    private int maxChildrenNum;
    private int childHeight;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int shownItemCount;
    // where each child goes, worked out by onMeasure
    private int[] lefts;
    private int[] tops;
    private boolean[] shown;

    public HorizontalFlowLayout(Context context) {
        this(context, null);
    }

    public HorizontalFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = verticalSpacing = dp(4);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The children's height and the spaces between them, in dp. */
    public void configure(int childHeightDp, int horizontalSpacingDp, int verticalSpacingDp, boolean refresh) {
        childHeight = dp(childHeightDp);
        horizontalSpacing = dp(horizontalSpacingDp);
        verticalSpacing = dp(verticalSpacingDp);
        if (refresh) {
            requestLayout();
        }
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setMaxChildrenNum(int maxChildrenNum) {
        this.maxChildrenNum = maxChildrenNum;
        requestLayout();
    }

    public int getMaxChildrenNum() {
        return maxChildrenNum;
    }

    /** A height in pixels for every child. */
    public void setChildHeight(int childHeight) {
        this.childHeight = childHeight;
        requestLayout();
    }

    public int getShownItemCount() {
        return shownItemCount;
    }

    private boolean scrolls() {
        return maxLines == 1 && isHorizontalScrollBarEnabled();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int childHeightSpec = childHeight > 0 ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int lines = 0;
        int widest = 0;
        shownItemCount = 0;
        lefts = new int[getChildCount()];
        tops = new int[getChildCount()];
        shown = new boolean[getChildCount()];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = lp != null && lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            boolean fits = shownItemCount == 0 || maxChildrenNum <= 0 || shownItemCount < maxChildrenNum;
            if (lines == 0) {
                lines = 1;
            } else if (fits && !scrolls() && x + horizontalSpacing + w > available) {
                if (maxLines > 0 && lines >= maxLines) {
                    break;
                } else {
                    lines++;
                    y += lineHeight + verticalSpacing;
                    x = 0;
                    lineHeight = 0;
                }
            }
            if (!fits) {
                continue;
            }
            int left = x == 0 ? 0 : x + horizontalSpacing;
            shown[i] = true;
            lefts[i] = left;
            tops[i] = y;
            x = left + w;
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            shownItemCount++;
        }
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width
                : Math.min(width, widest + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(measuredWidth, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || shown == null || i >= shown.length || !shown[i]) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + lefts[i];
            int top = getPaddingTop() + tops[i];
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
