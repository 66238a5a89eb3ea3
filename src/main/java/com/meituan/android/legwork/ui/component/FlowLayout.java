/*
 * Lays out adapter-supplied children left to right, wrapping to a new line whenever the next child
 * does not fit in the width between the left and right insets. Adapter changes arrive through a
 * DataSetObserver, which rebinds children with refreshChildren and sets layoutPending so the next
 * onLayout repositions them. onMeasure decides which children are shown: it hides all of them,
 * then re-shows those that fit within maxLines, reserving room first for a trailing run of
 * non-selectable LabelAdapter.LabelViewHolder children. onLayout then places only visible
 * children, so it relies on measurement having run first.
 */
package com.meituan.android.legwork.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.android.legwork.ui.adapter.LabelAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 
 * 流式布局
 * 
 */
public class FlowLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gap in pixels added after each child on a line; verticalSpacing is the gap between lines.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * These four insets from the XML attributes act as padding; the layout and measure code never
     * reads the view's own padding.
     */
    private int topSpace;
    private int leftSpace;
    private int rightSpace;
    private int bottomSpace;
    /**
     * Set by the observer after children are rebound, so onLayout re-places them once even when
     * its changed flag is false; onLayout clears it.
     */
    private boolean layoutPending;
    /**
     * Zero, the default, or any negative value means no limit; setMaxLines ignores non-positive
     * values, so it cannot clear a limit once set.
     */
    private int maxLines;/*限制显示行数*/

    private DataSetObserver dataSetObserver;

    private BaseAdapter adapter;

    /**
     * Builds the observer but reads no attributes, so all spacings and insets stay 0.
     */
    public FlowLayout(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0c2e48e0cef469e9025161a83cab0c46", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0c2e48e0cef469e9025161a83cab0c46");
            return;
        }
        layoutPending = false;

        dataSetObserver = new DataSetObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged() {
                Object[] args = new Object[0];
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "216cd9cd80e7a176dd01bcc289daf042", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "216cd9cd80e7a176dd01bcc289daf042");
                    return;
                }
                // Children are rebound first, then the flag is set so the layout pass that follows
                // re-places them.
                refreshChildren(FlowLayout.this);
                layoutPending = true;
            }

            @Override
            public final void onInvalidated() {
                Object[] args = new Object[0];
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b869b1791f2471fa6c3a5282355aec74", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b869b1791f2471fa6c3a5282355aec74");
                    return;
                }
                requestLayout();
            }
        };
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor, which creates the observer and reads the
        // attributes before the patch check here runs.
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e6c800252a94697d9bba21065459dea5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e6c800252a94697d9bba21065459dea5");
            return;
        }
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bc0c0cafe2f08fcb0e67f23faf8e8507", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bc0c0cafe2f08fcb0e67f23faf8e8507");
            return;
        }
        layoutPending = false;

        dataSetObserver = new DataSetObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged() {
                Object[] args = new Object[0];
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "216cd9cd80e7a176dd01bcc289daf042", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "216cd9cd80e7a176dd01bcc289daf042");
                    return;
                }
                refreshChildren(FlowLayout.this);
                layoutPending = true;
            }

            @Override
            public final void onInvalidated() {
                Object[] args = new Object[0];
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b869b1791f2471fa6c3a5282355aec74", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b869b1791f2471fa6c3a5282355aec74");
                    return;
                }
                requestLayout();
            }
        };

        // The getDimensionPixelSize indices below must follow this array order: 0 vertical
        // spacing, 1 horizontal spacing, 2 top, 3 left, 4 right, 5 bottom; an attribute missing
        // from the XML gives 0.
        final TypedArray array = context.obtainStyledAttributes(attrs, new int[] {
                R.attr.legwork_verticalSpacing, R.attr.legwork_horizontalSpacing,
                R.attr.legwork_topSpace, R.attr.legwork_leftSpace, R.attr.legwork_rightSpace,
                R.attr.legwork_bottomSpace });
        horizontalSpacing = array.getDimensionPixelSize(1, 0);
        verticalSpacing = array.getDimensionPixelSize(0, 0);
        topSpace = array.getDimensionPixelSize(2, 0);
        bottomSpace = array.getDimensionPixelSize(5, 0);
        leftSpace = array.getDimensionPixelSize(3, 0);
        rightSpace = array.getDimensionPixelSize(4, 0);
        array.recycle();
    }

    /**
     * Passing the same adapter again only notifies it, which rebinds the existing children through
     * the observer. A different adapter first drops every child, so no view from the old adapter
     * reaches the new one as a convertView. The observer then moves to the new adapter, and the
     * notification fills the layout. Null leaves the layout empty with no observer registered.
     */
    public void setAdapter(BaseAdapter adapter) {
        Object[] args = {adapter};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6d9d6515659abcf6a67f4f5c72e460bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6d9d6515659abcf6a67f4f5c72e460bb");
            return;
        }
        if (this.adapter == adapter) {
            this.adapter.notifyDataSetChanged();
            return;
        }

        removeAllViews();
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }

        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataSetObserver);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Object[] args = {changed ? (byte) 1 : (byte) 0, l, t, r, b};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4a644cdc9cd95fa4228dc5355c7ed08a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4a644cdc9cd95fa4228dc5355c7ed08a");
            return;
        }
        // Placement reruns only when the bounds changed or the observer flagged new children;
        // otherwise the previous child positions stay.
        if (changed || layoutPending) {
            layoutPending = false;
        } else {
            return;
        }

        int width = r - l;
        int paddingLeft = leftSpace;
        int paddingTop = topSpace;

        int availableWidth = width - leftSpace - rightSpace;
        int myremainder = availableWidth;

        int lastMaxHeight = 0;
        int lineCount = 0;
        for (int i = 0, count = getChildCount(); i < count; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            // Children are measured with no constraint, so each takes its natural size and a child
            // wider than the line is not shrunk.
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The test is strict, so a child exactly as wide as the remaining space wraps.
            // Example: with availableWidth 300, horizontalSpacing 10 and children 100 wide, the
            // first leaves 190 and the second 80; the third, since 100 is not below 80, starts a
            // new line.
            if (childWidth < myremainder) {
                child.layout(paddingLeft, paddingTop, paddingLeft + childWidth, paddingTop
                        + childHeight);

                paddingLeft += childWidth + horizontalSpacing;
                myremainder -= (childWidth + horizontalSpacing);
                if (lastMaxHeight < childHeight) {
                    lastMaxHeight = childHeight;
                }
            } else {
                int nextLineCount = lineCount + 1;
                // 达到最大显示行数时不再换行，该子项不参与布局
                if (nextLineCount < maxLines || maxLines <= 0) {
                    // A new line starts at the left inset, below the previous line's tallest child
                    // plus verticalSpacing.
                    paddingTop += lastMaxHeight + verticalSpacing;
                    child.layout(leftSpace, paddingTop, leftSpace + childWidth, paddingTop
                            + childHeight);

                    paddingLeft = leftSpace + childWidth + horizontalSpacing;
                    myremainder = availableWidth - childWidth - horizontalSpacing;
                    lastMaxHeight = childHeight;
                    lineCount = nextLineCount;
                }
            }
        }
    }

    /**
     * Computes the height and, as a side effect, which children are visible; onLayout relies on
     * those visibilities.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {widthMeasureSpec, heightMeasureSpec};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0e4554cc526dae18b6c79e4149e330ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0e4554cc526dae18b6c79e4149e330ef");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpaceSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpaceSize = MeasureSpec.getSize(heightMeasureSpec);

        // With no children the view measures 0 by 0, whatever the specs.
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        // Every child starts as GONE; the fitting passes below turn back on only those that fit,
        // and onLayout skips anything left GONE.
        for (int i = 0, count = getChildCount(); i < count; ++i) {
            getChildAt(i).setVisibility(View.GONE);
        }

        // The fitting pass runs for every height mode, as it decides which children are shown;
        // an exact height only replaces the height it adds up.
        int height = heightSpaceSize;
        {
            int availableWidth = widthSpaceSize - leftSpace - rightSpace;
            int myremainder = availableWidth;
            int lastMaxHeight = 0;
            int lastChildHeight = 0;

            int lineCount = 0;
            height = topSpace + bottomSpace;
            // The pinned pass runs only when a line limit is set and the last child's tag is a
            // non-selectable LabelAdapter.LabelViewHolder. It walks backward over the trailing run
            // of such children, so they take width on the first line before any other child is
            // considered.
            if (maxLines > 0 && getChildCount() > 0
                    && getChildAt(getChildCount() - 1).getTag() != null
                    && getChildAt(getChildCount() - 1).getTag() instanceof LabelAdapter.LabelViewHolder
                    && !((LabelAdapter.LabelViewHolder)getChildAt(getChildCount() - 1)
                    .getTag()).selectable/*指定置底*/) {
                for (int i = getChildCount() - 1; i >= 0
                        && getChildAt(i).getTag() != null
                        && getChildAt(i).getTag() instanceof LabelAdapter.LabelViewHolder
                        && !((LabelAdapter.LabelViewHolder)getChildAt(i).getTag()).selectable;
                        --i) {
                    View child = getChildAt(i);

                    child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                    int childWidth = child.getMeasuredWidth();
                    lastChildHeight = child.getMeasuredHeight();
                    if (childWidth < myremainder) {
                        myremainder -= (childWidth + horizontalSpacing);
                        if (lastMaxHeight < lastChildHeight) {
                            // Height grows only by the amount this child exceeds the tallest so
                            // far on the line, so each line contributes the height of its tallest
                            // child.
                            height += lastChildHeight - lastMaxHeight;
                            lastMaxHeight = lastChildHeight;
                        }

                        child.setVisibility(View.VISIBLE);
                    } else {
                        int nextLineCount = lineCount + 1;

                        if (nextLineCount < maxLines || maxLines <= 0) {
                            myremainder = availableWidth - childWidth - horizontalSpacing;
                            height += verticalSpacing + lastChildHeight;

                            child.setVisibility(View.VISIBLE);
                            lastMaxHeight = lastChildHeight;
                            lineCount = nextLineCount;
                        }
                    }
                }
            }

            // newmyremainder keeps the width left free on the last pinned line, for children that
            // overflow once the line limit is reached. With nothing pinned it is 0, so at the
            // limit the first child that does not fit ends the pass.
            int newmyremainder;
            if (myremainder != availableWidth) {
                //置底项已占用一行，其余子项从新的一行开始
                lineCount++;
                newmyremainder = myremainder;
                lastMaxHeight = 0;
                myremainder = availableWidth;
            } else {
                newmyremainder = 0;
            }

            // This forward pass covers the other children from the start. The first non-selectable
            // LabelViewHolder and every child after it keep the visibility the pinned pass gave
            // them.
            for (int i = 0, count = getChildCount(); i < count
                    && (getChildAt(i).getTag() == null
                    || !(getChildAt(i).getTag() instanceof LabelAdapter.LabelViewHolder)
                    || ((LabelAdapter.LabelViewHolder)getChildAt(i).getTag()).selectable/*遇到置底项即停止*/); ++i) {
                View child = getChildAt(i);

                child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                int childWidth = child.getMeasuredWidth();
                lastChildHeight = child.getMeasuredHeight();
                if (childWidth < myremainder) {
                    myremainder -= (childWidth + horizontalSpacing);
                    if (lastMaxHeight < lastChildHeight) {
                        height += lastChildHeight - lastMaxHeight;
                        lastMaxHeight = lastChildHeight;
                    }

                    child.setVisibility(View.VISIBLE);
                } else {
                    int nextLineCount = lineCount + 1;

                    // At the limit, an overflowing child goes into the pinned line's leftover
                    // space if it is strictly narrower; otherwise the pass stops and later
                    // children stay GONE. Example: availableWidth 300, spacing 10, one pinned
                    // child of width 80 leaves 210, and maxLines is 2. Children of width 120 take
                    // the free space from 300 to 170 to 40. The third goes into the pinned line,
                    // leaving 80. The fourth, since 120 is not below 80, ends the pass.
                    if (nextLineCount >= maxLines && maxLines > 0/*达到布局上限*/) {
                        if (childWidth >= newmyremainder) {
                            break;
                        }
                        newmyremainder = newmyremainder - childWidth - horizontalSpacing;
                        child.setVisibility(View.VISIBLE);
                        myremainder = newmyremainder;
                    } else {
                        myremainder = availableWidth - childWidth - horizontalSpacing;
                        height += verticalSpacing + lastChildHeight;

                        child.setVisibility(View.VISIBLE);
                        lastMaxHeight = lastChildHeight;
                        lineCount = nextLineCount;
                    }
                }
            }

            if (newmyremainder > availableWidth - myremainder) {
                //扣除最后一行多计算的高度
                height = height - lastChildHeight - verticalSpacing;
            }
        }

        // Width is always the spec size, whatever its mode; height is the spec size only for
        // EXACTLY and the computed total otherwise.
        setMeasuredDimension(widthSpaceSize, heightMode == MeasureSpec.EXACTLY ? heightSpaceSize : height);
    }

    /**
     * Existing children are passed to getView as the convertView and the returned view is
     * discarded, so the adapter must update that view in place. Positions beyond the current
     * children get newly created views appended. Surplus children are removed from the end
     * backward so the indices still to be removed stay valid. A non-null adapter is required; the
     * observer that calls this is registered only on one.
     */
    static public void refreshChildren(FlowLayout layout) {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, layout, changeQuickRedirect, false, "49c0770d763589823a038260997bf48e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, layout, changeQuickRedirect, false, "49c0770d763589823a038260997bf48e");
            return;
        }
        final int adapterCount = layout.adapter.getCount();
        final int childCount = layout.getChildCount();

        for (int i = 0; i < adapterCount; ++i) {
            if (i < childCount) {
                View oldView = layout.getChildAt(i);
                layout.adapter.getView(i, oldView, layout);
            } else {
                layout.addView(layout.adapter.getView(i, null, layout));
            }
        }

        if (layout.getChildCount() > layout.adapter.getCount()) {
            for (int i = layout.getChildCount() - 1; i >= layout.adapter.getCount(); --i) {
                layout.removeViewAt(i);
            }
        }
    }

    /**
     * Values of 0 or below are ignored, leaving the previous limit in place.
     */
    public void setMaxLines(int maxLines) {
        if (maxLines > 0) {
            this.maxLines = maxLines;
        }
    }
}
