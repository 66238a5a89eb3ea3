package com.sankuai.waimai.platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lays out its items left to right on one line. When they don't all fit, items of higher priority
 * keep their place and the others are hidden; items of equal priority keep their given order.
 */
public class SingleLinePriorityHorizontalFlowLayout extends ViewGroup {
    private final List<Item> items = new ArrayList<>();
    private boolean keepOrder;

    public SingleLinePriorityHorizontalFlowLayout(Context context) {
        super(context);
    }

    public SingleLinePriorityHorizontalFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final class Item {
        public View view;
        public ItemParams params;
    }

    public static final class ItemParams {
        public static final int DEFAULT_PRIORITY = 0;
        public int priority = DEFAULT_PRIORITY;
    }

    /** Shows these items in place of the children; keepOrder keeps the given order on the line. */
    public void setItems(List<Item> newItems, boolean keepOrder) {
        this.keepOrder = keepOrder;
        items.clear();
        removeAllViews();
        if (newItems != null) {
            for (Item item : newItems) {
                if (item != null && item.view != null) {
                    items.add(item);
                    addView(item.view);
                }
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        List<Item> byPriority = new ArrayList<>(items);
        Collections.sort(byPriority, new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                return priority(b) - priority(a);
            }
        });
        int used = 0;
        int height = 0;
        for (Item item : byPriority) {
            View child = item.view;
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT));
            int width = child.getMeasuredWidth() + margins(child);
            if (!bounded || used + width <= available) {
                used += width;
                height = Math.max(height, child.getMeasuredHeight());
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(GONE);
            }
        }
        int measuredWidth = bounded ? MeasureSpec.getSize(widthMeasureSpec) : used + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(measuredWidth, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        List<Item> line = keepOrder ? items : sortedByPriority();
        for (Item item : line) {
            View child = item.view;
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = x + (child.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) child.getLayoutParams()).leftMargin : 0);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + margins(child);
        }
    }

    private List<Item> sortedByPriority() {
        List<Item> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                return priority(b) - priority(a);
            }
        });
        return sorted;
    }

    private static int priority(Item item) {
        return item.params == null ? ItemParams.DEFAULT_PRIORITY : item.params.priority;
    }

    private static int margins(View child) {
        LayoutParams params = child.getLayoutParams();
        return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).leftMargin + ((MarginLayoutParams) params).rightMargin : 0;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
