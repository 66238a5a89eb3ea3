package com.sankuai.waimai.platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tags in one line; the tags that do not fit in the width are left out.
 */
public class SingleLineWithOmitHorizontalFlowLayout extends ViewGroup {
    private final Set<View> omitted = new HashSet<>();
    private int spacing;

    public SingleLineWithOmitHorizontalFlowLayout(Context context) {
        this(context, null);
    }

    public SingleLineWithOmitHorizontalFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /** Shows the items' views in order; with clear, the views shown before are removed first. */
    public void setItems(List<FlowItem> items, boolean clear) {
        if (clear) {
            removeAllViews();
        }
        if (items == null) {
            return;
        }
        for (FlowItem item : items) {
            if (item != null && item.view != null) {
                if (item.view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) item.view.getParent()).removeView(item.view);
                }
                addView(item.view);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int used = getPaddingLeft() + getPaddingRight();
        int height = 0;
        boolean full = false;
        omitted.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            int childWidth = child.getMeasuredWidth() + (i > 0 ? spacing : 0);
            if (full || (bounded && used + childWidth > width)) {
                full = true;
                omitted.add(child);
                continue;
            }
            used += childWidth;
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(bounded ? width : used, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (omitted.contains(child)) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
        }
    }

    public static class FlowItem {
        public View view;
        public FlowItemParams params;
    }

    public static class FlowItemParams {
        public int priority;
        public String serviceType;
    }
}
