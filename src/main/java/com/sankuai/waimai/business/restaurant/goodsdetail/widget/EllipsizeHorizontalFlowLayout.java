/*
 * Arranges child views left to right in fixed-height rows, wrapping to a new row when the next
 * child would pass the content width, and can center or right-align each row. onMeasure calls
 * measureLineCount, which measures every child, records a FlowItem (row and horizontal span) per
 * placed child and the leftover width per row, and hides children that no longer fit under
 * maxLines. onLayout then positions children purely from those recorded items, so it depends on
 * the most recent measure pass. dispatchDraw optionally paints a divider drawable between
 * neighbouring visible children on the same row.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public and private method first asks PatchProxy whether a redirect handles the call; when
 * it does, the dispatched result is returned and the normal body is skipped.
 */
public class EllipsizeHorizontalFlowLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed row height in pixels; every child is measured with exactly this height, and it also
     * sets the row pitch together with childMarginVertical.
     */
    private int childHeight;
    private int childMarginHorizontal;
    private int childMarginVertical;

    /**
     * Unused width of each row, indexed by row, computed as content width minus the right edge of
     * the row's last item; read by getLineRemainder for alignment.
     */
    private List<Integer> lineRemainders;
    /**
     * One FlowItem per placed child, in child index order, so items.get(i) describes
     * getChildAt(i); rebuilt on every measure.
     */
    private List<FlowItem> items;
    /**
     * Zero or negative means no row limit; otherwise measureLineCount stops placing children once
     * this many rows are used.
     */
    private int maxLines;

    private int gravity;
    private Drawable divider;
    private int countLine; //子项在没有显示行数限制时测量的排布行数
    private int ellipsisReserve;//省略号宽度
    private boolean limitEnabled;//是否显示行数限制
    private int limitLine; //显示行数限制
    /**
     * Only updated when every placed child fits on the first row; otherwise it keeps its previous
     * value.
     */
    private int firstLineShownItemCount;


    public EllipsizeHorizontalFlowLayout(Context context, int childHeight, int childMarginHorizontal, int childMarginVertical) {
        super(context);
        Object[] objArr = {context, new Integer(childHeight), new Integer(childMarginHorizontal), new Integer(childMarginVertical)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55ef38289a43dd1e0c59e1de09d1a710", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55ef38289a43dd1e0c59e1de09d1a710");
            return;
        }
        this.lineRemainders = new ArrayList();
        this.items = new ArrayList();
        this.maxLines = 0;
        this.gravity = 0;
        this.limitEnabled = false;
        Object[] initArgs = {new Integer(childHeight), new Integer(childMarginHorizontal), new Integer(childMarginVertical), new Byte((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(initArgs, this, changeQuickRedirect3, false, "5b7fdc3431a9e92daa3ed5e3b46de14a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(initArgs, this, changeQuickRedirect3, false, "5b7fdc3431a9e92daa3ed5e3b46de14a");
            return;
        }
        // The constructor arguments are in dp and are converted to pixels here, so later
        // arithmetic works in pixels.
        this.childHeight = DisplayUtils.dp2px(getContext(), (float) childHeight);
        this.childMarginHorizontal = DisplayUtils.dp2px(getContext(), (float) childMarginHorizontal);
        this.childMarginVertical = DisplayUtils.dp2px(getContext(), (float) childMarginVertical);
    }

    public EllipsizeHorizontalFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea0b70814f79cd4fa456bdbd2f805912", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea0b70814f79cd4fa456bdbd2f805912");
            return;
        }
        this.lineRemainders = new ArrayList();
        this.items = new ArrayList();
        this.maxLines = 0;
        this.gravity = 0;
        this.limitEnabled = false;
        readAttributes(context, attrs);
    }

    public EllipsizeHorizontalFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, new Integer(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad096d2023230b10d8cd7cfa81cd8f56", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad096d2023230b10d8cd7cfa81cd8f56");
            return;
        }
        this.lineRemainders = new ArrayList();
        this.items = new ArrayList();
        this.maxLines = 0;
        this.gravity = 0;
        this.limitEnabled = false;
        readAttributes(context, attrs);
    }

    @TargetApi(21)
    public EllipsizeHorizontalFlowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bba2f44de8b9274a2a20c9bfcf949b0e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bba2f44de8b9274a2a20c9bfcf949b0e");
            return;
        }
        this.lineRemainders = new ArrayList();
        this.items = new ArrayList();
        this.maxLines = 0;
        this.gravity = 0;
        this.limitEnabled = false;
        readAttributes(context, attrs);
    }

    public EllipsizeHorizontalFlowLayout(Context context) {
        // Defaults to a 25 dp row height with 5 dp horizontal and vertical gaps, the same defaults
        // readAttributes falls back to.
        this(context, 25, 5, 5);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a62a1214eb0e3c2b889af60573cbab30", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a62a1214eb0e3c2b889af60573cbab30");
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c37250d6afdcd8f27513c395a63f5ae6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c37250d6afdcd8f27513c395a63f5ae6");
            return;
        }
        // Indices into this array are what the getters below use: 0 feeds gravity, 1 feeds
        // maxLines, 2 the divider, 3 to 5 the child height and margins.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{16842927, 16843091, R.attr.childDivider, R.attr.childHeight, R.attr.childMarginHorizontal, R.attr.childMarginVertical, R.attr.childWidthWeight});
        this.childHeight = (int) typedArray.getDimension(3, (float) DisplayUtils.dp2px(context, 25.0f));
        this.childMarginHorizontal = (int) typedArray.getDimension(4, (float) DisplayUtils.dp2px(context, 5.0f));
        this.childMarginVertical = (int) typedArray.getDimension(5, (float) DisplayUtils.dp2px(context, 5.0f));
        // Falls back to the current gravity field, which every XML constructor has just set to 0,
        // so a missing attribute leaves rows left-aligned.
        this.gravity = typedArray.getInt(0, this.gravity);
        this.maxLines = typedArray.getInt(1, 0);
        this.divider = typedArray.getDrawable(2);
        // The TypedArray is recycled only after all values are copied into fields, since reading
        // it afterwards is not allowed.
        typedArray.recycle();
    }

    public void setMaxLines(int maxLines2) {
        Object[] objArr = {new Integer(maxLines2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7b8d4131e9a49c17db164a1cd3c6ad6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7b8d4131e9a49c17db164a1cd3c6ad6");
        } else if (this.maxLines != maxLines2) {
            this.maxLines = maxLines2;
            requestLayout();
        }
    }

    public void setGravity(int gravity2) {
        Object[] objArr = {new Integer(gravity2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3162409a068c6c626c3ebcd8f9fd453a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3162409a068c6c626c3ebcd8f9fd453a");
        } else if (this.gravity != gravity2) {
            this.gravity = gravity2;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "120d1bbd8fe35f556d3929f6dfe8f167", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "120d1bbd8fe35f556d3929f6dfe8f167");
            return;
        }
        // With an UNSPECIFIED spec this is the suggested minimum width, which can leave no content
        // width and make measureLineCount report zero rows.
        int desiredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Measuring rows also rebuilds items and lineRemainders and sets child visibility, which
        // onLayout relies on.
        this.countLine = measureLineCount(desiredWidth);
        int line = this.countLine;
        if (this.limitEnabled) {
            // When the row limit is on, the height covers at most limitLine rows even if the
            // children need more.
            line = Math.min(this.limitLine, line);
        }
        setMeasuredDimension(desiredWidth, measureHeight(line, heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Object[] objArr = {new Byte(changed ? (byte) 1 : 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c0f26db54d46d84e7e4ef5102730aa0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c0f26db54d46d84e7e4ef5102730aa0c");
            return;
        }
        int count = getChildCount();
        int size = items.size();
        // Children past items.size() were set GONE during measure and have no FlowItem, so they
        // are not positioned.
        int limit = Math.min(count, size);
        if (limit != 0) {
            // Content width without padding; the ellipsis check compares item right edges against
            // this, reduced by ellipsisReserve.
            int SHOWN_WIDTH_LIMIT = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
            for (int i = 0; i < limit; i++) {
                View child = getChildAt(i);
                FlowItem item = items.get(i);
                int offest = getLineOffest(item.line);
                int itemLeft = getPaddingLeft() + item.left + offest;
                int itemRight = getPaddingLeft() + item.right + offest;
                // Example: with top padding 0, childHeight 75 and childMarginVertical 15, a child
                // on row 2 starts at 2 * 90 = 180.
                int childTop = getPaddingTop() + (item.line * (this.childHeight + this.childMarginVertical));
                // 开启行数限制时：最后一行放不下的条目隐藏并在前一项显示省略号，超出的行隐藏
                if (this.limitEnabled) {
                    // On the last allowed row, an item whose right edge would enter the space kept
                    // for the ellipsis is hidden, and the preceding child shows "..." in its
                    // splitter text view instead.
                    if (item.line == this.limitLine - 1) {
                        if (itemRight > SHOWN_WIDTH_LIMIT - ellipsisReserve) {
                            child.setVisibility(View.GONE);
                            // 显示省略号
                            View childPrevious;
                            int pos = i - 1;
                            // The hidden item is skipped only when a previous child exists; for
                            // the very first child the code falls through and still lays out the
                            // hidden view.
                            if (pos >= 0 && pos < limit) {
                                childPrevious = getChildAt(pos);
                                TextView txtEllipsis = childPrevious.findViewById(R.id.txt_dna_name_splitter);
                                txtEllipsis.setText("...");
                                txtEllipsis.setVisibility(View.VISIBLE);
                                continue;
                            }
                        }
                    } else if (item.line > this.limitLine - 1) {
                        // Items on rows past the limit are hidden but still laid out below.
                        child.setVisibility(View.GONE);
                    }
                }
                // Left and right come from the measured FlowItem plus left padding and the row's
                // alignment offset; the height is always childHeight.
                child.layout(itemLeft, childTop, itemRight, childTop + this.childHeight);
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "83743531afcc0bead686dcdbf159525c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "83743531afcc0bead686dcdbf159525c");
            return;
        }
        // Children are drawn first so the divider sits on top of them.
        super.dispatchDraw(canvas);
        if (this.divider != null) {
            int childCount = getChildCount();
            if (childCount > 1) {
                int width = this.divider.getIntrinsicWidth();
                int height = this.divider.getIntrinsicHeight();
                this.divider.setBounds(0, 0, width, height);
                int dx = width / 2;
                int dy = height / 2;
                View pre = getChildAt(0);
                for (int i = 1; i < childCount; i++) {
                    View child = getChildAt(i);
                    // A divider appears only between two visible neighbours whose bottoms match,
                    // that is, on the same row; a row break gets no divider.
                    if (child.getVisibility() != View.GONE && pre.getVisibility() != View.GONE
                            && child.getBottom() == pre.getBottom()) {
                        canvas.save();
                        // Centers the divider in the gap: with pre right 100, child left 110 and a
                        // 4-pixel-wide divider, x is 105 - 2 = 103; y centers it on the child's
                        // height likewise.
                        canvas.translate((float) (((pre.getRight() + child.getLeft()) / 2) - dx), (float) (((child.getTop() + child.getBottom()) / 2) - dy));
                        this.divider.draw(canvas);
                        canvas.restore();
                    }
                    // pre advances even past GONE children, so a hidden child also suppresses the
                    // divider before the next one.
                    pre = child;
                }
            }
        }
    }

    private int measureHeight(int line, int measureSpec) {
        Object[] objArr = {new Integer(line), new Integer(measureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "81349854cd25a4435313e27ed530af2c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "81349854cd25a4435313e27ed530af2c")).intValue();
        }
        int desiredHeight = measureTotalHeight(line);
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int measuredHeight = desiredHeight;
        // UNSPECIFIED keeps the desired height; AT_MOST caps it; EXACTLY takes the parent's size
        // regardless of content.
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                measuredHeight = Math.min(desiredHeight, specSize);
                break;
            case MeasureSpec.EXACTLY:
                measuredHeight = specSize;
                break;
        }
        return measuredHeight;
    }

    private int measureTotalHeight(int line) {
        Object[] objArr = {new Integer(line)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bde02e3b1082f1652d2cf0535be76e98", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bde02e3b1082f1652d2cf0535be76e98")).intValue();
        }
        int height = getPaddingTop() + getPaddingBottom();
        if (line > 0) {
            // Gaps fall only between rows: 3 rows of 75 pixels with 15-pixel gaps give 225 + 30 =
            // 255 plus vertical padding.
            height += (this.childHeight * line) + (this.childMarginVertical * (line - 1));
        }
        return height;
    }


    private int measureLineCount(int measuredWidth) {
        Object[] objArr = {new Integer(measuredWidth)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "948a88d4e41dc6256335094add2b6b8f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "948a88d4e41dc6256335094add2b6b8f")).intValue();
        }
        int total = getChildCount();
        if (total == 0) {
            // With no children nothing is cleared, so items and lineRemainders keep the previous
            // pass's contents.
            return 0;
        }
        int line = 0;
        this.lineRemainders.clear();
        this.items.clear();
        int SHOWN_WIDTH_LIMIT = (measuredWidth - getPaddingLeft()) - getPaddingRight();
        // No usable width yields zero rows after clearing the lists, so onLayout places nothing.
        if (SHOWN_WIDTH_LIMIT <= 0) {
            return 0;
        }
        FlowItem lastItem = null;
        int sumItemWidth = 0;
        // sumItemWidth is the running x offset inside the current row; after each placed child it
        // already includes the trailing horizontal margin, so it is the next child's left edge.
        for (int i = 0; i < total; i++) {
            View child = getChildAt(i);
            int childMeasureSpec = MeasureSpec.makeMeasureSpec(SHOWN_WIDTH_LIMIT, MeasureSpec.AT_MOST);
            int itemWith = this.childHeight;
            int itemLeft = sumItemWidth;
            // Children may be as wide as the content width but are forced to exactly childHeight
            // tall.
            child.measure(childMeasureSpec, MeasureSpec.makeMeasureSpec(itemWith, MeasureSpec.EXACTLY));
            sumItemWidth = itemLeft + child.getMeasuredWidth();
            // Example: content width 300, margin 10, child widths 120, 150, 80. The first two fit
            // at 0-120 and 130-280; the third would end at 370, so row 0 records remainder 20 and
            // the third starts row 1 at 0-80, leaving 220 at the end.
            if (sumItemWidth > SHOWN_WIDTH_LIMIT) {
                // A new row is opened only while it stays under maxLines; otherwise the loop stops
                // and the remaining children are never measured.
                if (this.maxLines <= 0 || line + 1 < this.maxLines) {
                    if (lastItem != null) {
                        this.lineRemainders.add(Integer.valueOf(SHOWN_WIDTH_LIMIT - lastItem.right));
                    }
                    int sumItemWidth2 = child.getMeasuredWidth();
                    line++;
                    lastItem = new FlowItem(0, sumItemWidth2, line);
                    this.items.add(lastItem);
                    sumItemWidth = sumItemWidth2 + this.childMarginHorizontal;
                } else {
                    // Breaking here leaves items shorter than the child count, which the
                    // visibility loops below turn into hidden children.
                    break;
                }
            } else {
                lastItem = new FlowItem(sumItemWidth - child.getMeasuredWidth(), sumItemWidth, line);
                this.items.add(lastItem);
                sumItemWidth += this.childMarginHorizontal;
            }
        }
        if (lastItem != null) {
            // The final row's remainder is added after the loop, since no wrap event records it.
            this.lineRemainders.add(Integer.valueOf(SHOWN_WIDTH_LIMIT - lastItem.right));
        }
        int size = items.size();
        // Placed children are made visible again, undoing any GONE set by an earlier measure or by
        // onLayout's limit handling.
        for (int i = 0; i < size; i++) {
            View view = getChildAt(i);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
        for (int i = size; i < total; i++) {
            View view = getChildAt(i);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        if (line == 0) {
            firstLineShownItemCount = size;
        }
        // line is a zero-based row index, so the count is one more: the example above returns 2.
        return line + 1;
    }

    private Integer getLineOffest(int line) {
        Object[] objArr = {new Integer(line)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8745ab50f8eeee9c84e2839d7463ca83", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8745ab50f8eeee9c84e2839d7463ca83");
        }
        // Only the horizontal bits of gravity matter; value 1 centers a row by using half its
        // remainder, value 5 pushes it right by the full remainder, and anything else keeps it
        // left-aligned.
        switch (this.gravity & 8388615) {
            case 1:
                // Example: a row with 20 pixels left over is shifted 10 pixels to the right.
                return Integer.valueOf(getLineRemainder(line).intValue() / 2);
            case 5:
                return getLineRemainder(line);
            default:
                return 0;
        }
    }

    private Integer getLineRemainder(int line) {
        Object[] objArr = {new Integer(line)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4fe142b47ed13a8e5578a5104a7706b1", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4fe142b47ed13a8e5578a5104a7706b1");
        }
        // Rows without a recorded remainder get no offset rather than an index error.
        if (line < 0 || line >= this.lineRemainders.size()) {
            return 0;
        }
        return this.lineRemainders.get(line);
    }

    public int getFirstLineShownItemCount() {
        return firstLineShownItemCount;
    }

    public int getCountLine() {
        return countLine;
    }

    /**
     * Horizontal span of one placed child relative to the content's left edge, plus its zero-based
     * row; onLayout adds padding and the row offset.
     */
    public static final class FlowItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        int left;
        int line;
        int right;

        private FlowItem(int left2, int right2, int line2) {
            Object[] objArr = {new Integer(left2), new Integer(right2), new Integer(line2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea691e9ef65a7a1bbcfee9449cfe4841", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea691e9ef65a7a1bbcfee9449cfe4841");
                return;
            }
            this.left = left2;
            this.right = right2;
            this.line = line2;
        }
    }
}
