/*
 * Lays its children out in a single row: every child after the first is measured at its own size,
 * and the first child is narrowed to fit whatever width remains after them and the gaps. Children
 * are then placed left to right with a fixed gap, each vertically centred. The gap comes from the
 * margin style attribute, read once in the constructor. onMeasure must run before onLayout,
 * because layout positions come from the measured sizes.
 */
package com.sankuai.waimai.bussiness.order.confirm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class AutoWrapTextViewLayout extends LinearLayout {
    /**
     * Read by every method's PatchProxy check; when a check reports support, the call goes through
     * accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When non-null, holds the widths of the children after the first: entry index-1 is used for
     * child index instead of measuring it.
     */
    private int[] childWidths;
    /**
     * Pixel gap between neighbouring children; negative or missing attribute values are clamped to
     * 0.
     */
    private int itemMargin;
    /**
     * X position at which onLayout places the first visible child.
     */
    private int leftOffset;

    public AutoWrapTextViewLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2170e3bc3db501a3120033665367072d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2170e3bc3db501a3120033665367072d");
            return;
        }
        this.leftOffset = 0;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.margin});
        // A missing attribute yields the -1 default, which the check below turns into 0.
        this.itemMargin = obtainStyledAttributes.getDimensionPixelSize(0, -1);
        if (this.itemMargin < 0) {
            this.itemMargin = 0;
        }
        // The TypedArray must be recycled once its value is read.
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onMeasure(int i, int i2) {
        int height = 0;
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a096a8b6a4d2e09012983473b7976eae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a096a8b6a4d2e09012983473b7976eae");
            return;
        }
        // LinearLayout measures every child first, so the first child's natural width and height
        // are ready below.
        super.onMeasure(i, i2);
        int size = MeasureSpec.getSize(i);
        int size2 = MeasureSpec.getSize(i2);
        int childCount = getChildCount();
        // At least one child is required; with none, getChildAt(0) is null and the code below
        // dereferences it.
        View childAt = getChildAt(0);
        if (childCount <= 1) {
            childAt.measure(childAt.getMeasuredWidth(), childAt.getMeasuredHeight());
            height = childAt.getMeasuredHeight();
        } else {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            int othersWidth = 0;
            for (int index = 1; index < childCount; index++) {
                View child = getChildAt(index);
                int childWidth;
                // Fixed positive layout sizes become EXACTLY specs; WRAP_CONTENT and MATCH_PARENT
                // are negative, so those dimensions stay UNSPECIFIED and the child takes its
                // natural size.
                if (this.childWidths == null) {
                    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                    int makeMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    int makeMeasureSpec2 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    if (layoutParams.width > 0) {
                        makeMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
                    }
                    if (layoutParams.height > 0) {
                        makeMeasureSpec2 = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
                    }
                    child.measure(makeMeasureSpec, makeMeasureSpec2);
                    childWidth = child.getMeasuredWidth();
                    if (child.getVisibility() == View.GONE) {
                        childWidth = 0;
                    }
                } else {
                    childWidth = this.childWidths[index - 1];
                    child.measure(MeasureSpec.EXACTLY | childWidth, MeasureSpec.EXACTLY | child.getMeasuredHeight());
                }
                othersWidth += childWidth;
                if (child.getVisibility() != View.GONE && height < child.getMeasuredHeight()) {
                    height = child.getMeasuredHeight();
                }
            }
            // The first child is shrunk to the width left over by the other children and margins
            int marginsWidth = this.itemMargin * (childCount - 1);
            // Example: size 300, first child 250, others 80, gap 8 with three children gives
            // margins 16; 250+80+16=346 exceeds 300, so the first child becomes 300-80-16=204. If
            // the others alone overflow, it becomes 0.
            if (measuredWidth + othersWidth + marginsWidth > size) {
                measuredWidth = Math.max(0, (size - othersWidth) - marginsWidth);
            }
            if (measuredHeight > height) {
                height = measuredHeight;
            }
            // OR-ing EXACTLY with a non-negative size builds the same spec as makeMeasureSpec.
            childAt.measure(MeasureSpec.EXACTLY | measuredWidth, MeasureSpec.EXACTLY | measuredHeight);
        }
        // The width is the parent's spec size whatever its mode; the height is the tallest visible
        // child, ignoring padding.
        setMeasuredDimension(size, height);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1477f1182db563e5e016b86358f898d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1477f1182db563e5e016b86358f898d");
            return;
        }
        // LinearLayout's placement is overwritten by the loop below.
        super.onLayout(z, i, i2, i3, i4);
        int childCount = getChildCount();
        int left = this.leftOffset;
        int index = 0;
        while (index < childCount) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != View.GONE) {
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                // Children are placed in a row, each vertically centered
                int top = ((i4 - i2) / 2) - (measuredHeight / 2);
                // Example: row height 40, child height 20 gives top 20-10=10.
                childAt.layout(left, top, left + measuredWidth, measuredHeight + top);
                // GONE children are skipped and add no gap.
                left += this.itemMargin + measuredWidth;
            }
            index++;
        }
    }
}
