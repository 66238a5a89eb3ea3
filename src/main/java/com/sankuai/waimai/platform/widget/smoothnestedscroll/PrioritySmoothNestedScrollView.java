package com.sankuai.waimai.platform.widget.smoothnestedscroll;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A scroll view over a head part and an inner list. A scroll up that the inner list starts moves
 * this view first, until the priority view (the list's pager) reaches its offset from the top,
 * then the list. The match-size child is kept as tall as this view, so the list fills it once the
 * head has scrolled away.
 */
public class PrioritySmoothNestedScrollView extends NestedScrollView {
    private View priorityView;
    private int priorityOffset;
    private View matchSizeChild;

    public PrioritySmoothNestedScrollView(Context context) {
        super(context);
    }

    public PrioritySmoothNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrioritySmoothNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPriorityView(View view, int offset) {
        this.priorityView = view;
        this.priorityOffset = offset;
    }

    public void setMatchSizeChild(View child) {
        this.matchSizeChild = child;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (matchSizeChild != null && height > 0) {
            ViewGroup.LayoutParams params = matchSizeChild.getLayoutParams();
            if (params != null && params.height != height) {
                params.height = height;
                matchSizeChild.setLayoutParams(params);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * How far this view can still scroll before the priority view sticks (the whole range when
     * there is none).
     */
    private int scrollRangeLeft() {
        if (priorityView == null) {
            return canScrollVertically(1) ? Integer.MAX_VALUE : 0;
        }
        int top = 0;
        for (View v = priorityView; v != null && v != this; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            top += v.getTop();
        }
        return Math.max(0, top - getScrollY() - priorityOffset);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        int took = 0;
        if (dy > 0) {
            int take = Math.min(dy, scrollRangeLeft());
            if (take > 0) {
                int before = getScrollY();
                scrollBy(0, take);
                took = getScrollY() - before;
            }
        }
        int[] parentConsumed = new int[2];
        if (took < dy || dy <= 0) {
            super.onNestedPreScroll(target, dx, dy - took, parentConsumed, type);
        }
        consumed[0] = parentConsumed[0];
        consumed[1] = took + parentConsumed[1];
    }
}
