// Stand-in for Google's flexbox layout (served only with androidx, which this build does not use):
// children in lines along the flex direction, wrapped when asked, with flex-grow, min and max
// sizes, justify-content and align-items.
package com.google.android.flexbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayout extends ViewGroup {
    public static final int ROW = 0;
    public static final int COLUMN = 2;
    public static final int FLEX_START = 0;
    public static final int FLEX_END = 1;
    public static final int CENTER = 2;
    public static final int SPACE_BETWEEN = 3;
    public static final int SPACE_AROUND = 4;
    public static final int STRETCH = 4;

    private int flexDirection = ROW;
    private boolean wrap;
    private int justifyContent = FLEX_START;
    private int alignItems = FLEX_START;
    private final List<int[]> lines = new ArrayList<>();

    public FlexboxLayout(Context context) {
        super(context);
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.wrap = flexWrap != 0;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    private boolean isRow() {
        return flexDirection < COLUMN;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean row = isRow();
        int mainSpec = row ? widthMeasureSpec : heightMeasureSpec;
        int mainLimit = MeasureSpec.getMode(mainSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(mainSpec) - (row ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom());
        lines.clear();
        // each line: first child, end child (exclusive), main size, cross size
        int start = 0, main = 0, cross = 0, maxMain = 0, totalCross = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = Math.max(lp.minWidth, Math.min(child.getMeasuredWidth(), lp.maxWidth));
            int h = Math.max(lp.minHeight, Math.min(child.getMeasuredHeight(), lp.maxHeight));
            if (w != child.getMeasuredWidth() || h != child.getMeasuredHeight()) {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
            int childMain = row ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int childCross = row ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (wrap && i > start && main + childMain > mainLimit) {
                lines.add(new int[]{start, i, main, cross});
                maxMain = Math.max(maxMain, main);
                totalCross += cross;
                start = i;
                main = 0;
                cross = 0;
            }
            main += childMain;
            cross = Math.max(cross, childCross);
        }
        lines.add(new int[]{start, count, main, cross});
        maxMain = Math.max(maxMain, main);
        totalCross += cross;
        int width = row ? maxMain : totalCross;
        int height = row ? totalCross : maxMain;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        growLines(row);
    }

    /**
     * Hands the free space of each line to its children by their flex-grow, within max sizes.
     */
    private void growLines(boolean row) {
        int size = row ? getMeasuredWidth() - getPaddingLeft() - getPaddingRight() : getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int[] line : lines) {
            float grow = 0;
            for (int i = line[0]; i < line[1]; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    grow += ((LayoutParams) child.getLayoutParams()).flexGrow;
                }
            }
            int free = size - line[2];
            if (grow <= 0 || free <= 0) {
                continue;
            }
            for (int i = line[0]; i < line[1]; i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (child.getVisibility() == GONE || lp.flexGrow <= 0) {
                    continue;
                }
                int old = row ? child.getMeasuredWidth() : child.getMeasuredHeight();
                int childSize = Math.min(old + (int) (free * lp.flexGrow / grow), row ? lp.maxWidth : lp.maxHeight);
                child.measure(row ? MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        row ? MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
                line[2] += childSize - old;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean row = isRow();
        int mainSize = row ? r - l - getPaddingLeft() - getPaddingRight() : b - t - getPaddingTop() - getPaddingBottom();
        int crossPos = row ? getPaddingTop() : getPaddingLeft();
        for (int[] line : lines) {
            int visible = 0;
            int used = 0;
            for (int i = line[0]; i < line[1]; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    used += row ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                    visible++;
                }
            }
            int free = Math.max(0, mainSize - used);
            float pos = row ? getPaddingLeft() : getPaddingTop();
            float gap = 0;
            if (justifyContent == FLEX_END) {
                pos += free;
            } else if (justifyContent == CENTER) {
                pos += free / 2f;
            } else if (justifyContent == SPACE_BETWEEN && visible > 1) {
                gap = free / (float) (visible - 1);
            } else if (justifyContent == SPACE_AROUND && visible > 0) {
                gap = free / (float) visible;
                pos += gap / 2;
            }
            for (int i = line[0]; i < line[1]; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int childCross = row ? h + lp.topMargin + lp.bottomMargin : w + lp.leftMargin + lp.rightMargin;
                int offset = alignItems == FLEX_END ? line[3] - childCross : alignItems == CENTER ? (line[3] - childCross) / 2 : 0;
                if (row) {
                    int left = (int) pos + lp.leftMargin;
                    int top = crossPos + offset + lp.topMargin;
                    child.layout(left, top, left + w, top + h);
                    pos += w + lp.leftMargin + lp.rightMargin + gap;
                } else {
                    int top = (int) pos + lp.topMargin;
                    int left = crossPos + offset + lp.leftMargin;
                    child.layout(left, top, left + w, top + h);
                    pos += h + lp.topMargin + lp.bottomMargin + gap;
                }
            }
            crossPos += line[3];
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        float flexGrow;
        int minWidth;
        int minHeight;
        int maxWidth = Integer.MAX_VALUE;
        int maxHeight = Integer.MAX_VALUE;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFlexGrow(float flexGrow) {
            this.flexGrow = flexGrow;
        }

        public void setMinWidth(int minWidth) {
            this.minWidth = minWidth;
        }

        public void setMinHeight(int minHeight) {
            this.minHeight = minHeight;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public void setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
        }
    }
}
