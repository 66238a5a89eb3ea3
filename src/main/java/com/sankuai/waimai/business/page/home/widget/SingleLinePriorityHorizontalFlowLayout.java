/*
 * Lays out children in one horizontal row of fixed height, showing them in order until one no
 * longer fits and hiding the rest with GONE. onMeasure sizes only the container. The children are
 * measured in layoutItems, which onLayout runs when needsRelayout is false and which fills
 * itemPositions and lineGaps. onLayout then places each positioned child, shifted by the
 * horizontal gravity using the row's leftover width. dispatchDraw clears needsRelayout, so the
 * first layout after a draw recomputes positions, while further layouts before the next draw reuse
 * them.
 */
package com.sankuai.waimai.business.page.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleLinePriorityHorizontalFlowLayout extends ViewGroup {
    public static ChangeQuickRedirect patchRedirect;
    private List<View> pendingViews;
    /**
     * Set after layoutItems runs in onLayout and cleared in dispatchDraw; while true, onLayout
     * reuses itemPositions without measuring again. It is public, so clearing it from outside
     * forces the next layout to recompute.
     */
    public boolean needsRelayout;
    /**
     * Gap in pixels between rows, used only for rows above 0 in onLayout and for lines beyond the
     * first in onMeasure.
     */
    private int childMarginVertical;
    /**
     * Gap in pixels between neighbouring children, added after each span in layoutItems.
     */
    private int childMarginHorizontal;
    /**
     * Exact height in pixels at which each child is measured and laid out; it is also the content
     * height of the single row.
     */
    private int childHeight;
    /**
     * Gravity flags; onLayout reads only the horizontal part, to offset the whole row.
     */
    private int gravity;
    /**
     * False after a layoutItems pass in which some child did not fit.
     */
    private boolean fitsSingleLine;
    /**
     * primaryItems and overflowItems are the sources from which layoutItems builds shownItems; how
     * much of each is taken depends on how many children fit.
     */
    private List<ShownItem> primaryItems;
    private List<ShownItem> overflowItems;
    private List<ShownItem> shownItems;
    /**
     * Leftover width per row after its last item; layoutItems clears it and adds one entry, for
     * row 0.
     */
    private List<Integer> lineGaps;
    /**
     * One span per child that fit, in child order, so entry i belongs to getChildAt(i).
     */
    private List<ItemSpan> itemPositions;
    private List<View> shownViews;

    /**
     * Delegates to the private constructor with 25dp height and 5dp margins; the PatchProxy check
     * here runs after those fields are already set.
     */
    public SingleLinePriorityHorizontalFlowLayout(Context context) {
        this(context, 25, 5, 5);

        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c1da0416402845d272cef1708161164",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c1da0416402845d272cef1708161164");
        }
    }

    /**
     * If the second PatchProxy check dispatches, the constructor returns with the collections
     * created but childHeight and both margins still 0.
     */
    private SingleLinePriorityHorizontalFlowLayout(Context context, int childHeightDp, int marginHorizontalDp,
            int marginVerticalDp) {
        super(context);
        Object[] objArr = {context, Integer.valueOf(childHeightDp), Integer.valueOf(marginHorizontalDp),
                Integer.valueOf(marginVerticalDp)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b13042de531e72bb15319707b520cc9f",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "b13042de531e72bb15319707b520cc9f");
            return;
        }
        this.shownViews = new ArrayList();
        this.pendingViews = new ArrayList();
        this.primaryItems = new ArrayList();
        this.overflowItems = new ArrayList();
        this.shownItems = new ArrayList();
        this.lineGaps = new ArrayList();
        this.itemPositions = new ArrayList();
        this.gravity = 0;
        this.needsRelayout = false;
        Object[] sizeArgs = {Integer.valueOf(childHeightDp), Integer.valueOf(marginHorizontalDp),
                Integer.valueOf(marginVerticalDp), Byte.valueOf((byte) 0)};
        ChangeQuickRedirect sizeRedirect = patchRedirect;
        if (PatchProxy.isSupport(sizeArgs, this, sizeRedirect, false, "6f10ebca457ae22440a9f9585459a70c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(sizeArgs, this, sizeRedirect, false, "6f10ebca457ae22440a9f9585459a70c");
            return;
        }
        this.childHeight = DisplayUtils.dp2px(getContext(), 25);
        this.childMarginHorizontal = DisplayUtils.dp2px(getContext(), 5.0f);
        this.childMarginVertical = DisplayUtils.dp2px(getContext(), 5.0f);
    }

    public SingleLinePriorityHorizontalFlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * An early return at the first PatchProxy check leaves the collections null. An early return
     * at the second check leaves them created, with the sizes at 0.
     */
    public SingleLinePriorityHorizontalFlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ff171d9071387d77dcc39c93825f6727",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "ff171d9071387d77dcc39c93825f6727");
            return;
        }
        this.shownViews = new ArrayList();
        this.pendingViews = new ArrayList();
        this.primaryItems = new ArrayList();
        this.overflowItems = new ArrayList();
        this.shownItems = new ArrayList();
        this.lineGaps = new ArrayList();
        this.itemPositions = new ArrayList();
        this.gravity = 0;
        this.needsRelayout = false;
        Object[] attrArgs = {context, attributeSet};
        ChangeQuickRedirect attrRedirect = patchRedirect;
        if (PatchProxy.isSupport(attrArgs, this, attrRedirect, false, "322c0ff1cfda5e2995df6640625ca860",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(attrArgs, this, attrRedirect, false, "322c0ff1cfda5e2995df6640625ca860");
            return;
        }
        // 16842927 is android.R.attr.gravity
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{16842927,
                R.attr.childHeight, R.attr.childMarginHorizontal, R.attr.childMarginVertical});
        // The indices read below follow the order of the attribute array: 0 gravity, 1
        // childHeight, 2 horizontal margin, 3 vertical margin. Each dimension is truncated to
        // whole pixels and falls back to 25dp or 5dp when the attribute is absent.
        this.childHeight = (int) obtainStyledAttributes.getDimension(1, DisplayUtils.dp2px(context, 25.0f));
        this.childMarginHorizontal = (int) obtainStyledAttributes.getDimension(2, DisplayUtils.dp2px(context, 5.0f));
        this.childMarginVertical = (int) obtainStyledAttributes.getDimension(3, DisplayUtils.dp2px(context, 5.0f));
        // Gravity falls back to 0, which onLayout treats as no offset, that is, left-aligned.
        this.gravity = obtainStyledAttributes.getInt(0, this.gravity);
        // The TypedArray is recycled only after all four values are read; reading from it after
        // this point is not allowed.
        obtainStyledAttributes.recycle();
    }

    /**
     * A layout is requested only when the value changes. The gravity offset is worked out in
     * onLayout each time, so the spans need not be recomputed.
     */
    public void setGravity(int gravity) {
        Object[] objArr = {Integer.valueOf(gravity)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d07ae1ddbbcb9a81cfb2a73f5b9f7d7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d07ae1ddbbcb9a81cfb2a73f5b9f7d7");
        } else if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    public List<ViewInfo> getShownViewInfoList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8ec1d354f72267806c667440dd702c9",
                4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "c8ec1d354f72267806c667440dd702c9");
        }
        // Each returned ViewInfo is a new object with only offsetX and offsetY copied, so callers
        // can change it without touching shownItems. Null items, and items whose viewInfo is null,
        // are skipped.
        List<ShownItem> list = this.shownItems;
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect2, false, "c7857e833edd5b2a6515e49de399b1b3",
                4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect2, false,
                    "c7857e833edd5b2a6515e49de399b1b3");
        }
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (ShownItem shownItem : list) {
                if (!(shownItem == null || shownItem.viewInfo == null)) {
                    ViewInfo source = shownItem.viewInfo;
                    Object[] copyArgs = new Object[0];
                    ChangeQuickRedirect copyRedirect = ViewInfo.patchRedirect;
                    ViewInfo copy;
                    if (PatchProxy.isSupport(copyArgs, source, copyRedirect, false, "88fc09a576f0e68eefb6f5178b5450d5",
                            4611686018427387904L)) {
                        copy = (ViewInfo) PatchProxy.accessDispatch(copyArgs, source, copyRedirect, false,
                                "88fc09a576f0e68eefb6f5178b5450d5");
                    } else {
                        copy = new ViewInfo();
                        copy.offsetX = source.offsetX;
                        copy.offsetY = source.offsetY;
                    }
                    arrayList.add(copy);
                }
            }
        }
        return arrayList;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f1610e1ca7445f82114e56f8ace1b3a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f1610e1ca7445f82114e56f8ace1b3a");
            return;
        }
        // Width is the size the parent offers, or the suggested minimum when the spec is
        // unspecified; children are not measured here but later, in layoutItems.
        int defaultSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The layout keeps a single row, so the line count is 1 with any children and 0 with none.
        int lineCount = getChildCount() > 0 ? 1 : 0;
        Object[] heightArgs = {Integer.valueOf(lineCount), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect heightRedirect = patchRedirect;
        int measuredHeight;
        if (PatchProxy.isSupport(heightArgs, this, heightRedirect, false, "fc8782f9b74dd83d311a362fc88eb215",
                4611686018427387904L)) {
            measuredHeight = (Integer) PatchProxy.accessDispatch(heightArgs, this, heightRedirect, false,
                    "fc8782f9b74dd83d311a362fc88eb215");
        } else {
            Object[] contentArgs = {Integer.valueOf(lineCount)};
            ChangeQuickRedirect contentRedirect = patchRedirect;
            int contentHeight;
            if (PatchProxy.isSupport(contentArgs, this, contentRedirect, false, "801bedb27af0087293a830c9efe807ca",
                    4611686018427387904L)) {
                contentHeight = (Integer) PatchProxy.accessDispatch(contentArgs, this, contentRedirect, false,
                        "801bedb27af0087293a830c9efe807ca");
            } else {
                // Example: top and bottom padding of 10 each with childHeight 50 gives 70; with no
                // children it is just 20. With one line the vertical margin term is zero.
                contentHeight = getPaddingTop() + getPaddingBottom();
                if (lineCount > 0) {
                    contentHeight += this.childHeight * lineCount + this.childMarginVertical * (lineCount - 1);
                }
            }
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            // AT_MOST caps the content height (a 60px limit turns 70 into 60), EXACTLY takes the
            // spec size as it is, and UNSPECIFIED takes the content height.
            if (mode == View.MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(contentHeight, measuredHeight);
            } else if (mode != View.MeasureSpec.EXACTLY) {
                measuredHeight = contentHeight;
            }
        }
        setMeasuredDimension(defaultSize, measuredHeight);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] objArr = {Byte.valueOf(changed ? (byte) 1 : 0), Integer.valueOf(left), Integer.valueOf(top),
                Integer.valueOf(right), Integer.valueOf(bottom)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "79ccbd7c6096b41f17df5fde48fb6fcc",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "79ccbd7c6096b41f17df5fde48fb6fcc");
        } else if (getChildCount() != 0) {
            // Measuring and positioning run only on the first layout after a draw; later layouts
            // reuse itemPositions.
            if (!this.needsRelayout) {
                layoutItems(getWidth());
                this.needsRelayout = true;
            }
            // Children past the stored spans were set GONE by layoutItems and are not placed. If
            // layoutItems returned early, the span list is empty and no child is placed.
            int min = Math.min(getChildCount(), this.itemPositions.size());
            if (min != 0) {
                for (int index = 0; index < min; index++) {
                    View childAt = getChildAt(index);
                    ItemSpan itemSpan = this.itemPositions.get(index);
                    int row = itemSpan.row;
                    Object[] offsetArgs = {Integer.valueOf(row)};
                    ChangeQuickRedirect offsetRedirect = patchRedirect;
                    int gravityOffset;
                    if (PatchProxy.isSupport(offsetArgs, this, offsetRedirect, false, "757a9ba1b5a42e43b9cfd4bdea1b64ac",
                            4611686018427387904L)) {
                        gravityOffset = (Integer) PatchProxy.accessDispatch(offsetArgs, this, offsetRedirect, false,
                                "757a9ba1b5a42e43b9cfd4bdea1b64ac");
                    } else {
                        // horizontal part of the gravity: 1 is center_horizontal, 5 is right
                        int horizontalGravity = this.gravity & 0x800007;
                        if (horizontalGravity == 1) {
                            // Example: a 70px gap puts the row 35px in from the left for center
                            // and 70px in for right.
                            gravityOffset = getLineGap(row).intValue() / 2;
                        } else if (horizontalGravity == 5) {
                            gravityOffset = getLineGap(row);
                        } else {
                            gravityOffset = 0;
                        }
                    }
                    // Spans are measured from the left padding, and the gravity offset moves the
                    // whole row together.
                    int childLeft = getPaddingLeft() + itemSpan.start + gravityOffset;
                    int childRight = getPaddingLeft() + itemSpan.end + gravityOffset;
                    // Row 0 sits at the top padding; row n drops by n times childHeight plus the
                    // vertical margin. For example, row 1 with a height of 50 and a margin of 10
                    // sits 60px below the top padding.
                    int childTop = (row <= 0 ? getPaddingTop() : (row * (this.childHeight + this.childMarginVertical)) + getPaddingTop());
                    childAt.layout(childLeft, childTop, childRight, this.childHeight + childTop);
                }
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a9b0a7e0c3759e495fdc8a3af8dca4f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a9b0a7e0c3759e495fdc8a3af8dca4f");
            return;
        }
        // Clearing the flag before drawing lets the next layout pass measure the children again
        // and recompute their spans.
        this.needsRelayout = false;
        super.dispatchDraw(canvas);
    }

    /**
     * Places the children on one line until one no longer fits, hides the rest and
     * collects the shown items. Returns 1 when the items were laid out, else 0.
     */
    private int layoutItems(final int width) {
        Object[] objArr = {Integer.valueOf(width)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "564a15b49913db013264df60df583348",
                4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "564a15b49913db013264df60df583348")).intValue();
        } else {
            int childCount = getChildCount();
            if (childCount == 0) {
                return 0;
            }
            this.lineGaps.clear();
            this.itemPositions.clear();
            // Example: a width of 320 with 10px padding on each side leaves 300. A width of 20 or
            // less leaves nothing, so the method returns 0 with the lists cleared and each child's
            // visibility unchanged.
            int availableWidth = (width - getPaddingLeft()) - getPaddingRight();
            if (availableWidth <= 0) {
                return 0;
            }
            this.fitsSingleLine = true;
            int offset = 0;
            // Example with 300px available, a 10px margin and children 100, 120 and 90 wide: the
            // spans are 0 to 100 and 110 to 230, then 240 + 90 = 330 exceeds 300, so the loop
            // stops with two spans.
            for (int index = 0; index < childCount; index++) {
                View childAt = getChildAt(index);
                // The width is measured up to
                // the available space, height exactly childHeight. Children hidden by an earlier
                // pass are measured too, so they can come back.
                childAt.measure(View.MeasureSpec.AT_MOST | availableWidth, View.MeasureSpec.EXACTLY | this.childHeight);
                int itemEnd = childAt.getMeasuredWidth() + offset;
                // The first child that does not fit ends the line; later children are not tried
                // even if narrower, so child order sets priority.
                if (itemEnd > availableWidth) {
                    this.fitsSingleLine = false;
                    break;
                }
                this.itemPositions.add(new ItemSpan(offset, itemEnd, 0));
                offset = itemEnd + this.childMarginHorizontal;
            }
            int size = this.itemPositions.size();
            // The gap is the available width minus the last span's end, 300 - 230 = 70 in the
            // example; with no span at all it is the full width.
            this.lineGaps.add(size == 0 ? availableWidth : availableWidth - this.itemPositions.get(size - 1).end);
            // Children that fit are made VISIBLE and the rest GONE, so what is drawn matches the
            // children that onLayout places.
            for (int index = 0; index < size; index++) {
                View child = getChildAt(index);
                if (child != null) {
                    child.setVisibility(View.VISIBLE);
                }
            }
            for (int index = size; index < childCount; index++) {
                View child = getChildAt(index);
                if (child != null) {
                    child.setVisibility(View.GONE);
                }
            }
            // min is the number of fitting spans covered by shownViews. When it is below the
            // number that fit, the spans from min on are moved in front of the first min spans.
            int min = Math.min(this.shownViews.size(), size);
            if (min < size) {
                // move the items after the first min ones to the front when the line still fits
                ItemSpan first = this.itemPositions.get(0);
                ItemSpan pivot = this.itemPositions.get(min);
                ItemSpan last = this.itemPositions.get(size - 1);
                // Example with spans 0 to 100 and 110 to 230, a 10px margin and min 1: shiftLeft
                // is 110 and shiftRight is 130, so the first span becomes 130 to 230 and the
                // second 0 to 120. The move is made only when movedStart is at least the left
                // padding and movedEnd is at most the width minus the right padding.
                int shiftLeft = pivot.start - first.start;
                int shiftRight = (last.end - pivot.start) + this.childMarginHorizontal;
                int movedStart = pivot.start - shiftLeft;
                int movedEnd = first.end + shiftRight;
                if (movedStart >= getPaddingLeft() && movedEnd <= (width - getPaddingRight())) {
                    for (int index = 0; index < min; index++) {
                        ItemSpan span = this.itemPositions.get(index);
                        span.start += shiftRight;
                        span.end += shiftRight;
                    }
                    for (int index = min; index < size; index++) {
                        ItemSpan span = this.itemPositions.get(index);
                        span.start -= shiftLeft;
                        span.end -= shiftLeft;
                    }
                }
            }
            // shownItems is rebuilt on each pass. After a move it holds all primaryItems followed
            // by up to size minus min overflowItems; otherwise it holds the first min
            // primaryItems. Both subList ranges are capped by the list sizes.
            this.shownItems.clear();
            if (min < size) {
                this.shownItems.addAll(this.primaryItems);
                this.shownItems.addAll(this.overflowItems.subList(0, Math.min(size - min, this.overflowItems.size())));
            } else {
                this.shownItems.addAll(this.primaryItems.subList(0, Math.min(min, this.primaryItems.size())));
            }
            return 1;
        }
    }

    /**
     * A row with no recorded gap gives 0, so gravity then adds no offset.
     */
    private Integer getLineGap(int row) {
        Object[] objArr = {Integer.valueOf(row)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "af21affd01beded8ee9448c8e16d3c02",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "af21affd01beded8ee9448c8e16d3c02");
        } else if (row < 0 || row >= this.lineGaps.size()) {
            return 0;
        } else {
            return this.lineGaps.get(row);
        }
    }

    /**
     * Position record handed out by getShownViewInfoList, which copies only offsetX and offsetY.
     */
    public static final class ViewInfo {
        public static int defaultState = 1;
        public static int alternateState;
        public static int fallbackState;
        public static ChangeQuickRedirect patchRedirect;
        public int offsetX;
        public int offsetY;
    }

    /**
     * Holds the ViewInfo that getShownViewInfoList copies; an item whose viewInfo is null is left
     * out of that list.
     */
    public static final class ShownItem {
        public ViewInfo viewInfo;
    }

    /**
     * Horizontal extent of one child, measured from the left padding, plus its row. start and end
     * are mutable so that layoutItems can shift them in place.
     */
    public static final class ItemSpan {
        public static ChangeQuickRedirect patchRedirect;
        int end;
        int row;
        int start;

        private ItemSpan(int start, int end, int row) {
            Object[] objArr = {Integer.valueOf(start), Integer.valueOf(end), Integer.valueOf(row)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "66c163711d7c8b1dd3148e6134805df2",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "66c163711d7c8b1dd3148e6134805df2");
                return;
            }
            this.start = start;
            this.end = end;
            this.row = row;
        }
    }
}
