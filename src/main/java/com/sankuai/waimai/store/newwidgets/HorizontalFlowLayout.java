package com.sankuai.waimai.store.newwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lays its children out left to right, starting a new line when one is full. In single-line mode
 * only the first line shows; the items given by priority keep the more important ones on it.
 */
public class HorizontalFlowLayout extends ViewGroup {
    private boolean singleLine;

    /**
     * A view and how much it matters to keep it shown (higher first).
     */
    public static class FlowItem {
        public final View view;
        public final int priority;

        public FlowItem(View view, int priority) {
            this.view = view;
            this.priority = priority;
        }
    }

    public HorizontalFlowLayout(Context context) {
        super(context);
    }

    public HorizontalFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        requestLayout();
    }

    public void addViews(List<? extends View> views, boolean singleLine) {
        this.singleLine = singleLine;
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    addView(view);
                }
            }
        }
    }

    public void setItems(List<FlowItem> items, boolean singleLine) {
        List<FlowItem> sorted = new ArrayList<>();
        if (items != null) {
            for (FlowItem item : items) {
                if (item != null && item.view != null) {
                    sorted.add(item);
                }
            }
        }
        Collections.sort(sorted, new Comparator<FlowItem>() {
            @Override
            public int compare(FlowItem a, FlowItem b) {
                return b.priority - a.priority;
            }
        });
        removeAllViews();
        this.singleLine = singleLine;
        for (FlowItem item : sorted) {
            addView(item.view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (!unbounded && x > 0 && x + w > maxWidth) {
                lines++;
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            if (singleLine && lines > 1) {
                break;
            }
            x += w;
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                lines++;
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            if (singleLine && lines > 1) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
