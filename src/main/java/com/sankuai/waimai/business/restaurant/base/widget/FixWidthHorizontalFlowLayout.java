/*
 * Lays out children left to right in rows of one fixed height and wraps when the next child would
 * pass the right padding edge. Optional settings are equal-width columns, a row limit, a cap on
 * the children considered, horizontal gravity per row and a divider drawable between neighbours on
 * the same row. onMeasure calls measure, which measures each child, records its row and
 * padding-relative x range in items and each row's spare width in lineSpaces, and hides children
 * that did not fit; getLayoutHeight then turns the row count into a height. onLayout, dispatchDraw
 * and the count getters only read that state, so they reflect the latest measure pass. Most
 * methods first let PatchProxy run a patched body through the static redirect field.
 */
package com.sankuai.waimai.business.restaurant.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class FixWidthHorizontalFlowLayout extends ViewGroup {
    public static ChangeQuickRedirect redirect;
    /**
     * Exact height, in pixels, given to every child, which is also the height of every row.
     */
    private int childHeight;
    /**
     * Gap between neighbours in a row, also subtracted (columns - 1) times when computing column
     * width.
     */
    private int childMarginHorizontal;
    /**
     * Gap between consecutive rows.
     */
    private int childMarginVertical;
    /**
     * Above 0, children narrower than one column are stretched to it; 0 leaves every child at its
     * natural width.
     */
    private int columns;
    /**
     * Drawn centred in the gap between neighbours on the same row; null draws nothing.
     */
    private Drawable divider;
    /**
     * Only the horizontal part is used, in getSpaceOffset.
     */
    private int gravity;
    /**
     * One entry per placed child in child-index order, so items.get(i) belongs to getChildAt(i).
     * It is cleared and refilled by measure.
     */
    private List<ItemPosition> items;
    /**
     * Width left unused at the right end of each row, indexed by row number.
     */
    private List<Integer> lineSpaces;
    /**
     * Limits how many leading children measure and onLayout consider; the default -1, or any
     * negative value, means all of them.
     */
    private int maxChildrenNum;
    /**
     * Row limit; 0 or less means unlimited.
     */
    private int maxLines;

    /**
     * One child's placement from measure: the x range [left, right) relative to the left padding
     * before any gravity shift, and its zero-based row.
     */
    public static final class ItemPosition {
        public static ChangeQuickRedirect redirect;
        int left;
        int line;
        int right;

        private ItemPosition(int left, int right, int line) {
            Object[] objArr = {Integer.valueOf(left), Integer.valueOf(right), Integer.valueOf(line)};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c160c9079fb27ddceee5400337faef4c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c160c9079fb27ddceee5400337faef4c");
                return;
            }
            this.left = left;
            this.right = right;
            this.line = line;
        }
    }

    public FixWidthHorizontalFlowLayout(Context context) {
        // Defaults to 25 dp rows and 5 dp gaps in both directions.
        this(context, 25, 5, 5);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b21e61c41d201b8eba19df6bacd1b1eb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b21e61c41d201b8eba19df6bacd1b1eb");
        }
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0fee73981f1c19fc8841be937265a37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a0fee73981f1c19fc8841be937265a37");
            return;
        }
        // TypedArray indices follow the order of this array: 0 is gravity, 1 maxLines, 2 the
        // divider, 3 to 5 the sizes and 6 childWidthWeight, which feeds columns. Missing
        // attributes fall back to 25 dp height, 5 dp gaps, no columns, unlimited rows and the
        // gravity already set.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.gravity, android.R.attr.maxLines, R.attr.childDivider, R.attr.childHeight, R.attr.childMarginHorizontal, R.attr.childMarginVertical, R.attr.childWidthWeight});
        this.childHeight = (int) obtainStyledAttributes.getDimension(3, (float) DisplayUtils.dp2px(context, 25.0f));
        this.childMarginHorizontal = (int) obtainStyledAttributes.getDimension(4, (float) DisplayUtils.dp2px(context, 5.0f));
        this.childMarginVertical = (int) obtainStyledAttributes.getDimension(5, (float) DisplayUtils.dp2px(context, 5.0f));
        this.columns = obtainStyledAttributes.getInt(6, 0);
        this.gravity = obtainStyledAttributes.getInt(0, this.gravity);
        this.maxLines = obtainStyledAttributes.getInt(1, 0);
        this.divider = obtainStyledAttributes.getDrawable(2);
        // Must come after the last read, because the array goes back to the framework's shared
        // pool.
        obtainStyledAttributes.recycle();
    }

    public void setMaxLines(int maxLines) {
        Object[] objArr = {Integer.valueOf(maxLines)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "234438f2cd56526e8145b8499e48e64b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "234438f2cd56526e8145b8499e48e64b");
        } else if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            requestLayout();
        }
    }

    public void setChildHeight(int childHeight) {
        Object[] objArr = {Integer.valueOf(childHeight)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c631be54169c98dcf26bb08544c78210", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c631be54169c98dcf26bb08544c78210");
        } else if (this.childHeight != childHeight) {
            this.childHeight = childHeight;
            requestLayout();
        }
    }

    /**
     * Values other than the two picked out in getSpaceOffset leave every row unshifted.
     */
    public void setGravity(int gravity) {
        Object[] objArr = {Integer.valueOf(gravity)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "736e7224e289b972c73d8cc4e5514674", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "736e7224e289b972c73d8cc4e5514674");
        } else if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    public FixWidthHorizontalFlowLayout(Context context, int childHeightDp, int marginHorizontalDp, int marginVerticalDp) {
        super(context);
        Object[] objArr = {context, Integer.valueOf(childHeightDp), Integer.valueOf(marginHorizontalDp), Integer.valueOf(marginVerticalDp)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "de7eafdea6c18fcf86f2b922389d5125", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "de7eafdea6c18fcf86f2b922389d5125");
            return;
        }
        // The lists live as long as the view; measure clears and refills them instead of
        // allocating new ones.
        this.lineSpaces = new ArrayList();
        this.items = new ArrayList();
        this.columns = 0;
        this.maxLines = 0;
        this.gravity = 0;
        this.maxChildrenNum = -1;
        Object[] sizeArgs = {Integer.valueOf(childHeightDp), Integer.valueOf(marginHorizontalDp), Integer.valueOf(marginVerticalDp), (byte) 0};
        ChangeQuickRedirect sizeRedirect = redirect;
        if (PatchProxy.isSupport(sizeArgs, this, sizeRedirect, false, "60c438d57b4375fb50e9583add2c89d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(sizeArgs, this, sizeRedirect, false, "60c438d57b4375fb50e9583add2c89d9");
            return;
        }
        // The dp arguments become pixels at the current display density.
        this.childHeight = DisplayUtils.dp2px(getContext(), childHeightDp);
        this.childMarginHorizontal = DisplayUtils.dp2px(getContext(), marginHorizontalDp);
        this.childMarginVertical = DisplayUtils.dp2px(getContext(), marginVerticalDp);
    }

    public FixWidthHorizontalFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a5801c6e7796d82a80197dfdaab51b0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a5801c6e7796d82a80197dfdaab51b0");
            return;
        }
        this.lineSpaces = new ArrayList();
        this.items = new ArrayList();
        this.columns = 0;
        this.maxLines = 0;
        this.gravity = 0;
        this.maxChildrenNum = -1;
        // Attributes are read after the defaults, so XML values override them.
        readAttributes(context, attributeSet);
    }

    public FixWidthHorizontalFlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1ae6dae35ba5abf47fdf920fca79371", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1ae6dae35ba5abf47fdf920fca79371");
            return;
        }
        this.lineSpaces = new ArrayList();
        this.items = new ArrayList();
        this.columns = 0;
        this.maxLines = 0;
        this.gravity = 0;
        this.maxChildrenNum = -1;
        readAttributes(context, attributeSet);
    }

    @TargetApi(21)
    public FixWidthHorizontalFlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f374e9861f8ba37988a8b9fe21f3de6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f374e9861f8ba37988a8b9fe21f3de6");
            return;
        }
        this.lineSpaces = new ArrayList();
        this.items = new ArrayList();
        this.columns = 0;
        this.maxLines = 0;
        this.gravity = 0;
        this.maxChildrenNum = -1;
        readAttributes(context, attributeSet);
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "717da2bf83abc5c95307df36765e19ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "717da2bf83abc5c95307df36765e19ef");
            return;
        }
        // getDefaultSize gives the spec size for EXACTLY and AT_MOST and the suggested minimum
        // width for UNSPECIFIED, so wrapping is computed against the width this view will report.
        int defaultSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int lines = measure(defaultSize);
        // Height follows the number of rows measure actually used, not the child count.
        setMeasuredDimension(defaultSize, getLayoutHeight(lines, heightMeasureSpec));
    }

    // Measures the children, assigns them to lines and returns the number of lines used.
    private int measure(int width) {
        int childCount;
        Object[] objArr = {Integer.valueOf(width)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9534281c52037e6e4b360f8053d2f19", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9534281c52037e6e4b360f8053d2f19")).intValue();
        }
        // A negative cap considers every child.
        if (this.maxChildrenNum < 0) {
            childCount = getChildCount();
        } else {
            childCount = Math.min(this.maxChildrenNum, getChildCount());
        }
        // With no children, measure reports 0 rows, so getContentHeight gives padding only.
        if (childCount == 0) {
            return 0;
        }
        this.lineSpaces.clear();
        this.items.clear();
        // For example, an available width of 300, 3 columns and a 10px margin give
        // (300 - 20) / 3 = 93px per column.
        int columnWidth = this.columns > 0 ? (((width - getPaddingLeft()) - getPaddingRight()) - ((this.columns - 1) * this.childMarginHorizontal)) / this.columns : 0;
        // x positions in items start at 0 at the left padding, so rows wrap against the width
        // inside both paddings.
        int availableWidth = (width - getPaddingLeft()) - getPaddingRight();
        // A zero or negative inner width gives 0 rows; the lists were just cleared, so onLayout
        // places nothing.
        if (availableWidth <= 0) {
            return 0;
        }
        int line = 0;
        int x = 0;
        int index = 0;
        ItemPosition itemPosition = null;
        while (true) {
            if (index >= childCount) {
                break;
            }
            View child = getChildAt(index);
            // Width is UNSPECIFIED so the child reports its natural width. Height is
            // EXACTLY childHeight.
            child.measure(availableWidth | View.MeasureSpec.UNSPECIFIED, this.childHeight | View.MeasureSpec.EXACTLY);
            // Only children narrower than a column are re-measured at exactly columnWidth. Wider
            // ones keep their natural width, and the stretch is skipped when the gaps leave no
            // positive column width.
            if (this.columns > 0 && columnWidth > 0 && child.getMeasuredWidth() < columnWidth) {
                child.measure(columnWidth | View.MeasureSpec.EXACTLY, this.childHeight | View.MeasureSpec.EXACTLY);
            }
            int right = x + child.getMeasuredWidth();
            // Example: width 300, a 10px gap and children 120, 120 and 100 wide. The first takes 0
            // to 120 and x becomes 130; the second takes 130 to 250 and x becomes 260. The third
            // would end at 360, so it wraps. The gap is added only after a child, so it never
            // counts against the fit test.
            if (right <= availableWidth) {
                itemPosition = new ItemPosition(x, right, line);
                this.items.add(itemPosition);
                x = right + this.childMarginHorizontal;
            } else if (this.maxLines <= 0 || line + 1 < this.maxLines) {
                if (itemPosition != null) {
                    // The finished row's spare width is stored before the row index advances, so
                    // lineSpaces stays indexed by row; in the example, row 0 records 300 - 250 =
                    // 50.
                    this.lineSpaces.add(Integer.valueOf(availableWidth - itemPosition.right));
                }
                line++;
                // The new row starts at x 0 and takes the child even if it is wider than the row.
                itemPosition = new ItemPosition(0, child.getMeasuredWidth(), line);
                this.items.add(itemPosition);
                x = this.childMarginHorizontal + child.getMeasuredWidth();
            } else {
                break;
            }
            index++;
        }
        // Stores the last row's spare width, which the loop itself never records.
        if (itemPosition != null) {
            this.lineSpaces.add(Integer.valueOf(availableWidth - itemPosition.right));
        }
        // This layout owns visibility: the first items.size() children are forced VISIBLE even if
        // the caller hid them, and the rest up to the capped count become GONE. Children past
        // maxChildrenNum keep their visibility.
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            View shownChild = getChildAt(i);
            if (shownChild != null) {
                shownChild.setVisibility(View.VISIBLE);
            }
        }
        while (size < childCount) {
            View hiddenChild = getChildAt(size);
            if (hiddenChild != null) {
                hiddenChild.setVisibility(View.GONE);
            }
            size++;
        }
        // Rows are numbered from 0, so the last index plus one is the row count.
        return line + 1;
    }

    private int getLayoutHeight(int lines, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(lines), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e66fae8f5bfcf842c12e3dd1bef41447", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e66fae8f5bfcf842c12e3dd1bef41447")).intValue();
        }
        int contentHeight = getContentHeight(lines);
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST clamps the content height to the limit, EXACTLY uses the parent's size whatever
        // the row count, and UNSPECIFIED gets the full content height.
        if (mode == View.MeasureSpec.AT_MOST) {
            return Math.min(contentHeight, size);
        }
        if (mode != View.MeasureSpec.EXACTLY) {
            return contentHeight;
        }
        return size;
    }

    private int getContentHeight(int lines) {
        Object[] objArr = {Integer.valueOf(lines)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8abcea4eb007efec6ef1c0a25976e73", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8abcea4eb007efec6ef1c0a25976e73")).intValue();
        }
        // Example: two 75px rows with a 15px gap and 10px top and bottom padding give 20 + 150 +
        // 15 = 185.
        int paddingTop = getPaddingTop() + getPaddingBottom();
        if (lines > 0) {
            paddingTop += (this.childHeight * lines) + (this.childMarginVertical * (lines - 1));
        }
        return paddingTop;
    }

    @Override // android.view.ViewGroup
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Object[] objArr = {Byte.valueOf(changed ? (byte) 1 : 0), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4eddc396d147f41009f7b449d3121ed5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4eddc396d147f41009f7b449d3121ed5");
            return;
        }
        // Uses the same cap as measure and never goes past items.size(), so children that measure
        // left unplaced are not laid out.
        int min = Math.min(this.maxChildrenNum < 0 ? getChildCount() : Math.min(getChildCount(), this.maxChildrenNum), this.items.size());
        if (min != 0) {
            for (int i = 0; i < min; i++) {
                View child = getChildAt(i);
                ItemPosition itemPosition = this.items.get(i);
                // Every child in a row gets the same shift, so the row moves as a block; a centred
                // row with 50 spare pixels moves 25 to the right.
                int spaceOffset = getSpaceOffset(itemPosition.line);
                int left = getPaddingLeft() + itemPosition.left + spaceOffset;
                int right = spaceOffset + getPaddingLeft() + itemPosition.right;
                int paddingTop = getPaddingTop();
                if (itemPosition.line > 0) {
                    // Row n starts n * (childHeight + childMarginVertical) below the top padding;
                    // with 75px rows and a 15px gap, row 2 starts 180px down.
                    paddingTop += itemPosition.line * (this.childHeight + this.childMarginVertical);
                }
                child.layout(left, paddingTop, right, paddingTop + this.childHeight);
            }
        }
    }

    // Horizontal shift of a line: centred lines get half the free space, right-aligned lines all of it.
    private int getSpaceOffset(int line) {
        Object[] objArr = {Integer.valueOf(line)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cedc29c792c4d4b6f26e395415bdda08", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cedc29c792c4d4b6f26e395415bdda08")).intValue();
        }
        // 0x800007 is Gravity.HORIZONTAL_GRAVITY_MASK. Only the results 1 (CENTER_HORIZONTAL) and
        // 5 (RIGHT) shift a row, so LEFT, START and END, which keep the 0x800000 bit after
        // masking, give 0.
        int horizontalGravity = this.gravity & 0x800007;
        if (horizontalGravity != 1) {
            if (horizontalGravity != 5) {
                return 0;
            }
            return getLineSpace(line).intValue();
        }
        return getLineSpace(line).intValue() / 2;
    }

    private Integer getLineSpace(int line) {
        Object[] objArr = {Integer.valueOf(line)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e938e4802472360540aeeeec8d77505d", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e938e4802472360540aeeeec8d77505d");
        }
        // Any row index outside lineSpaces gives 0 instead of throwing, leaving that row
        // unshifted.
        if (line < 0 || line >= this.lineSpaces.size()) {
            return 0;
        }
        return this.lineSpaces.get(line);
    }

    @Override // android.view.ViewGroup
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "631b82e6147166734b4311bf69ea590a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "631b82e6147166734b4311bf69ea590a");
            return;
        }
        // Children are drawn first so the dividers paint over them.
        super.dispatchDraw(canvas);
        if (this.divider != null) {
            int childCount = getChildCount();
            if (childCount > 1) {
                int intrinsicWidth = this.divider.getIntrinsicWidth();
                int intrinsicHeight = this.divider.getIntrinsicHeight();
                // Bounds are set once at the origin, and each copy is positioned with translate,
                // which the save/restore pair undoes before the next copy.
                this.divider.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                int halfWidth = intrinsicWidth / 2;
                int halfHeight = intrinsicHeight / 2;
                View previous = getChildAt(0);
                for (int i = 1; i < childCount; i++) {
                    View current = getChildAt(i);
                    // Draw the divider between neighbours on the same line only.
                    if (current.getVisibility() != View.GONE && previous.getVisibility() != View.GONE
                            && current.getBottom() == previous.getBottom()) {
                        // Equal bottoms mean the same row, because every row has the same
                        // childHeight and rows sit at different tops.
                        canvas.save();
                        // The point is the middle of the gap horizontally and the current child's
                        // centre vertically, and subtracting the half sizes centres the drawable
                        // on it. Example: previous right 120, current left 130 and a divider 4
                        // wide give a left edge of 125 - 2 = 123.
                        canvas.translate(((previous.getRight() + current.getLeft()) / 2) - halfWidth, ((current.getTop() + current.getBottom()) / 2) - halfHeight);
                        this.divider.draw(canvas);
                        canvas.restore();
                    }
                    // Moves on even when no divider was drawn, so each check compares children at
                    // neighbouring indices.
                    previous = current;
                }
            }
        }
    }

    public int getFirstLineShownItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6dcf2abe59e92fcc0dac2d3481e9ce50", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6dcf2abe59e92fcc0dac2d3481e9ce50")).intValue();
        }
        Object[] lineArgs = {1};
        ChangeQuickRedirect lineRedirect = redirect;
        if (PatchProxy.isSupport(lineArgs, this, lineRedirect, false, "6f719b394b206cfc2d321562a6dda6d0", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(lineArgs, this, lineRedirect, false, "6f719b394b206cfc2d321562a6dda6d0")).intValue();
        } else if (this.items == null) {
            return 0;
        } else {
            int count = 0;
            for (ItemPosition itemPosition : this.items) {
                // Counts items on row index 0, which is the first row because rows are numbered
                // from 0.
                if (itemPosition != null && itemPosition.line == 0) {
                    count++;
                }
            }
            return count;
        }
    }

    public int getShownItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64a2e9a934330d010a3da581e4e8d4cf", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64a2e9a934330d010a3da581e4e8d4cf")).intValue();
        } else if (this.items == null) {
            return 0;
        } else {
            // Number of children placed by the latest measure pass; later children up to the cap
            // are GONE.
            return this.items.size();
        }
    }

    public void setMaxChildrenNum(int maxChildrenNum) {
        // No layout is requested here, so the new cap only takes effect at the next measure pass;
        // a negative value again considers every child.
        this.maxChildrenNum = maxChildrenNum;
    }
}
