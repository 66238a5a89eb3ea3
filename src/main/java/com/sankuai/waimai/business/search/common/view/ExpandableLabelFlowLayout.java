/*
 * A wrapping row container for tag views that can fold down to its first line, with a
 * tap-to-toggle indicator drawable at the right end of that line. Views passed to setViews or
 * resetViews are kept in childViews rather than added directly as children. onMeasure wraps them
 * into lines and records each line's size in lineSizes. When there is more than one line, it
 * reserves room for the indicator and, if collapsed, measures again with a one-line limit that
 * sets visibleLimit. layoutChildren then detaches everything and re-attaches only the views it
 * positions, and dispatchDraw paints the indicator over them.
 */
package com.sankuai.waimai.business.search.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v4.text.TextUtilsCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 可折叠的 tags 容器
 */
public class ExpandableLabelFlowLayout extends ViewGroup implements View.OnClickListener {

    /**
     * Hook for the Robust patch library; every method below first asks PatchProxy.isSupport and,
     * when it reports a replacement, forwards through accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The full list of tag views in display order; this list, not the ViewGroup's attached
     * children, is what measurement and layout iterate over.
     */
    private ArrayList<View> childViews;
    /**
     * One Point per wrapped line from the last measure pass, x holding the line's content width
     * and y its height; layout and indicator drawing read it by line index.
     */
    private ArrayList<Point> lineSizes;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int gravity;
    /**
     * Width reserved at the right of every line for the indicator (indicatorPadding plus its
     * intrinsic width), non-zero only while the indicator is visible.
     */
    private int horizontalExtraPadding;
    /**
     * Resolved from the default locale in the constructor and used to turn START/END gravity into
     * left or right in getLineOffset.
     */
    private int layoutDirection;

    /**
     * Height forced onto children whose layout height is negative (wrap or match), applied only
     * when positive.
     */
    private int childHeight;

    /**
     * Integer.MIN_VALUE means no line limit; onMeasure sets it to 1 when the content is collapsed.
     */
    private int maxLines;
    /**
     * -1 means every child is laid out; otherwise it is the index of the first child that is left
     * out because it would start a line beyond maxLines.
     */
    private int visibleLimit;

    /* indicator */
    private boolean expanded;
    private int indicatorPadding;
    /**
     * Index 0 holds the collapsed-state drawable and index 1 the expanded-state drawable;
     * updateIndicator picks between them from expanded.
     */
    private Drawable[] indicatorDrawables;
    private Drawable indicator;
    /**
     * Set by onMeasure only when the content wraps to more than one line; measureLines and
     * dispatchDraw consult it.
     */
    private boolean indicatorVisible;

    public ExpandableLabelFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch hook takes over, the whole setup below is skipped, including the list
        // allocations.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab2cbf027ccc1d65339bc657b1cd735b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab2cbf027ccc1d65339bc657b1cd735b");
            return;
        }
        childViews = new ArrayList<>();
        lineSizes = new ArrayList<>();
        indicatorDrawables = new Drawable[2];
        horizontalSpacing = 0;
        verticalSpacing = 0;
        maxLines = Integer.MIN_VALUE;
        visibleLimit = -1;
        gravity = Gravity.TOP | Gravity.START;
        horizontalExtraPadding = 0;
        childHeight = 0;
        // The attribute array order fixes the indices read below: 0 gravity, 1 horizontalSpacing,
        // 2 verticalSpacing, 3 childHeight, 4 expand, 5 indicatorExpand, 6 indicatorCollapse, 7
        // indicatorPadding.
        TypedArray arr = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity,
                android.R.attr.horizontalSpacing, android.R.attr.verticalSpacing,
                R.attr.childHeight, R.attr.expand, R.attr.indicatorExpand, R.attr.indicatorCollapse, R.attr.indicatorPadding});

        childHeight = arr.getDimensionPixelOffset(3, childHeight);
        horizontalSpacing = arr.getDimensionPixelOffset(1, horizontalSpacing);
        verticalSpacing = arr.getDimensionPixelOffset(2, verticalSpacing);
        gravity = arr.getInt(0, gravity);
        expanded = arr.getBoolean(4, expanded);

        indicatorPadding = arr.getDimensionPixelOffset(7, indicatorPadding);
        Drawable indicatorCollapse = arr.getDrawable(6);
        Drawable indicatorExpand = arr.getDrawable(5);
        indicatorDrawables[0] = indicatorCollapse;
        indicatorDrawables[1] = indicatorExpand;
        // Must run before recycle and after both drawables are stored, so the initial expanded
        // flag already selects the matching drawable and gives it bounds.
        updateIndicator();
        arr.recycle();
        layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        // The whole container is its own click target, so a tap anywhere on it toggles expansion.
        setOnClickListener(this);
    }

    public ExpandableLabelFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33f6bc4c23629126c8d6e38d7ae76e0c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33f6bc4c23629126c8d6e38d7ae76e0c");
        }
    }

    public ExpandableLabelFlowLayout(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "524748f90fd0536ee5f0ba1ad2f7f4e3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "524748f90fd0536ee5f0ba1ad2f7f4e3");
        }
    }

    @Override
    public void onClick(View v) {
        // Flips expanded through setExpand; if everything fits on one line, the next onMeasure
        // sets expanded back to false.
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77788d53e1af704862a00dc007b13cab", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77788d53e1af704862a00dc007b13cab");
        } else {
            setExpand(!expanded);
        }
    }

    /**
     * With clone true each view is first removed from any current parent, since layoutChildren
     * later attaches it here with addViewInLayout; a null or empty list returns without requesting
     * layout.
     */
    private <T extends View> void addViews(final List<T> views, boolean clone) {
        Object[] objArr = {views, Byte.valueOf(clone ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0066120b09d2f7397070e4b16afb2ae0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0066120b09d2f7397070e4b16afb2ae0");
        } else if (views != null && !views.isEmpty()) {
            for (T child : views) {
                if (clone) {
                    ViewParent parent = child.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(child);
                    }
                }
                childViews.add(child);
            }
            requestLayout();
        }
    }

    public <T extends View> void setViews(List<T> views) {
        Object[] objArr = {views};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "820d48646dc246e7759c23f7350dbb0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "820d48646dc246e7759c23f7350dbb0b");
        } else {
            resetViews(views, false);
        }
    }

    /**
     * Clearing first makes the new list replace the old one rather than extend it.
     */
    public final <T extends View> void resetViews(List<T> views, boolean clone) {
        Object[] objArr = {views, Byte.valueOf(clone ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "12faffcfc66c2332320bcc89ebe2d0d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "12faffcfc66c2332320bcc89ebe2d0d9");
            return;
        }
        this.childViews.clear();
        addViews(views, clone);
    }

    /**
     * Chooses the drawable for the current state and gives it bounds at its intrinsic size,
     * because dispatchDraw translates the canvas and draws it at the origin. It then requests
     * layout, since the line limit depends on expanded.
     */
    private void updateIndicator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5478da6456da929a046cd203a98da932", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5478da6456da929a046cd203a98da932");
            return;
        }
        Drawable indicator = this.expanded ? this.indicatorDrawables[1] : this.indicatorDrawables[0];
        if (indicator != null) {
            indicator.setBounds(0, 0, indicator.getIntrinsicWidth(), indicator.getIntrinsicHeight());
        }
        this.indicator = indicator;
        requestLayout();
    }

    /**
     * Each setter below requests layout only when the value actually changes.
     */
    public void setChildHeight(int childHeight2) {
        Object[] objArr = {Integer.valueOf(childHeight2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "427d5eb419490fe696a444a9387681d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "427d5eb419490fe696a444a9387681d5");
        } else if (this.childHeight != childHeight2) {
            this.childHeight = childHeight2;
            requestLayout();
        }
    }

    public void setHorizontalSpacing(int horizontalSpacing2) {
        Object[] objArr = {Integer.valueOf(horizontalSpacing2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35265fa6d07bc3640cd130707f0b9c48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35265fa6d07bc3640cd130707f0b9c48");
        } else if (this.horizontalSpacing != horizontalSpacing2) {
            this.horizontalSpacing = horizontalSpacing2;
            requestLayout();
        }
    }

    public void setVerticalSpacing(int verticalSpacing2) {
        Object[] objArr = {Integer.valueOf(verticalSpacing2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "590aa6a080d4395301fd7d114b32a50e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "590aa6a080d4395301fd7d114b32a50e");
        } else if (this.verticalSpacing != verticalSpacing2) {
            this.verticalSpacing = verticalSpacing2;
            requestLayout();
        }
    }

    /**
     * Changing the state re-selects the indicator and triggers a new measure, which applies or
     * lifts the one-line limit.
     */
    public void setExpand(boolean expanded2) {
        Object[] objArr = {Byte.valueOf(expanded2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f86fb11fdc3f3594e6dd0245fd9faac7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f86fb11fdc3f3594e6dd0245fd9faac7");
        } else if (this.expanded != expanded2) {
            this.expanded = expanded2;
            updateIndicator();
        }
    }

    /**
     * Zero when no drawable is set for the current state, so the reserved width and first-line
     * height fall back to padding and children alone.
     */
    private int getIndicatorWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e9f7adc2d6058e9a7689aaa48accf1a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e9f7adc2d6058e9a7689aaa48accf1a")).intValue();
        }
        if (this.indicator == null) {
            return 0;
        }
        return this.indicator.getIntrinsicWidth();
    }

    private int getIndicatorHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c8630c41e027621f84a401e177f10619", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c8630c41e027621f84a401e177f10619")).intValue();
        }
        if (this.indicator == null) {
            return 0;
        }
        return this.indicator.getIntrinsicHeight();
    }

    private int getIndicatorPadding() {
        return this.indicatorPadding;
    }

    /**
     * Out-of-range or empty lineSizes yields 0 rather than throwing; the same holds for
     * getLineWidth.
     */
    private int getLineHeight(int line) {
        Object[] objArr = {Integer.valueOf(line)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "888cb5908039c751d5bce6ad889ac675", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "888cb5908039c751d5bce6ad889ac675")).intValue() : (this.lineSizes.isEmpty() || line >= this.lineSizes.size()) ? 0 : this.lineSizes.get(line).y;
    }

    private int getLineWidth(int line) {
        Object[] objArr = {Integer.valueOf(line)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e1b1bf608598ed59bc030d53e50e4f1", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e1b1bf608598ed59bc030d53e50e4f1")).intValue() : (this.lineSizes.isEmpty() || line >= this.lineSizes.size()) ? 0 : this.lineSizes.get(line).x;
    }

    private int getHorizontalExtraPadding() {
        return this.horizontalExtraPadding;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c169fa77cddbdba489064ff33f5179f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c169fa77cddbdba489064ff33f5179f");
            return;
        }
        // Children are drawn first, so the indicator paints over them.
        super.dispatchDraw(canvas);
        Object[] objArr2 = {canvas};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "fa0de9a31f1d2ceb2ff6cdf9ca0702f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "fa0de9a31f1d2ceb2ff6cdf9ca0702f7");
        } else if (this.indicator != null && this.indicatorVisible) {
            // Centers the indicator vertically within the first line only, whatever the expansion
            // state; for a 40px line and a 16px drawable it is placed 12px below the top padding.
            int indicatorY = (getLineHeight(0) - getIndicatorHeight()) / 2;
            // Right-aligned against the right padding, inside the strip reserved by
            // horizontalExtraPadding.
            int indicatorX = (getWidth() - getPaddingRight()) - getIndicatorWidth();
            canvas.save();
            canvas.translate((float) indicatorX, (float) (getPaddingTop() + indicatorY));
            this.indicator.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "664e58b91a24439b4ce5b7f67c47ae98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "664e58b91a24439b4ce5b7f67c47ae98");
            return;
        }
        // Resetting these before the first pass measures the content as if there were no indicator
        // and no line limit, to find out whether folding is needed at all.
        maxLines = Integer.MIN_VALUE;
        horizontalExtraPadding = 0;
        indicatorVisible = false;
        // get lines
        measureLines(widthMeasureSpec, heightMeasureSpec);
        // A single line never needs folding, so the first pass stands as the final measurement and
        // the indicator stays hidden.
        if (lineSizes.size() <= 1) {
            // expanded and the indicator are changed directly here without updateIndicator, so
            // no relayout is requested.
            expanded = false;
            indicator = indicatorDrawables[0];
            if (indicator != null) {
                indicator.setBounds(0, 0, indicator.getIntrinsicWidth(), indicator.getIntrinsicHeight());
            }
            return;
        }
        indicatorVisible = true;
        // Reserves the indicator strip on every line. For example, width 300, paddings 10 each,
        // indicator 16 wide and indicatorPadding 8 leave 300-20-24 = 256px per line in the second
        // pass.
        horizontalExtraPadding = getIndicatorPadding() + getIndicatorWidth();
        if (!expanded) {
            maxLines = 1;
        }
        // get target lines if necessary
        measureLines(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Greedily packs the visible children of childViews into lines no wider than the space left
     * after padding and the indicator strip. It fills lineSizes and visibleLimit and sets the
     * measured size, which is the given size under EXACTLY and otherwise the widest line or the
     * summed line heights plus padding.
     */
    private void measureLines(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ca9cf6688323f0228535dab81069b85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ca9cf6688323f0228535dab81069b85");
            return;
        }
        int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
        lineSizes.clear();
        visibleLimit = -1;
        // A zero limit shows nothing: all views are detached and the size collapses to padding
        // unless the spec is EXACTLY.
        if (maxLines == 0) {
            visibleLimit = 0;
            detachAllViewsFromParent();
            setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : 0 + getPaddingLeft() + getPaddingRight() + getHorizontalExtraPadding(), modeHeight == MeasureSpec.EXACTLY ? sizeHeight : 0 + getPaddingTop() + getPaddingBottom());
            return;
        }
        int lineRemainWidth = (sizeWidth - getPaddingLeft()) - getPaddingRight() - getHorizontalExtraPadding();
        int lineFactWidth;
        int lineFactHeight;

        lineFactHeight = 0;
        lineFactWidth = lineFactHeight;
        int completeLineTotalHeight = lineFactHeight;
        int completeLineTotalWidth = lineFactWidth;
        int breakLines = 0;
        int count = childViews.size();
        for (int i = 0; i < count; i++) {
            View child = childViews.get(i);
            int childWidth;
            int childHeight;
            if (child.getVisibility() != GONE) {
                // Normalizes the child's params to MarginLayoutParams and applies childHeight
                // before measuring, so the margins read below are always present.
                ViewGroup.MarginLayoutParams lp = generateLayoutParams(child);
                // Passing the indicator strip as used width keeps a single child from being
                // measured wider than the space a line offers.
                measureChildWithMargins(child, widthMeasureSpec, getHorizontalExtraPadding(), heightMeasureSpec, 0);
                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();
                int actualChildWidth = lp.leftMargin + childWidth + lp.rightMargin;
                int actualChildHeight = lp.topMargin + childHeight + lp.bottomMargin;
                // Spacing goes before every child except the first; it is taken back below if the
                // child wraps.
                if (i != 0) {
                    lineFactWidth += horizontalSpacing;
                }
                int nextLineWidth = lineFactWidth + actualChildWidth;
                // Continuing the example with 256px per line, 100px children and 10px spacing: the
                // third child gives 220+100 = 320 > 256 and starts a new line.
                if (nextLineWidth > lineRemainWidth) {
                    lineFactWidth -= horizontalSpacing;
                    if (maxLines != Integer.MIN_VALUE) {
                        breakLines++;
                        // With maxLines 1 the first wrap reaches the limit, so in the example
                        // visibleLimit becomes 2 and the loop stops before recording a second
                        // line.
                        if (breakLines >= maxLines) {
                            visibleLimit = i;
                            break;
                        }
                    }
                    // The finished line is recorded and added to the totals; the wrapping child
                    // opens the next line with its own size.
                    lineSizes.add(new Point(lineFactWidth, lineFactHeight));
                    completeLineTotalWidth = Math.max(completeLineTotalWidth, lineFactWidth);
                    completeLineTotalHeight += lineFactHeight + verticalSpacing;
                    lineFactWidth = actualChildWidth;
                    lineFactHeight = actualChildHeight;
                } else {
                    lineFactHeight = Math.max(lineFactHeight, actualChildHeight);
                    // The first line is made at least as tall as the indicator so that the
                    // indicator, drawn centered in it, fits.
                    if (indicatorVisible && lineSizes.isEmpty()) {
                        lineFactHeight = Math.max(lineFactHeight, getIndicatorHeight());
                    }
                    lineFactWidth = nextLineWidth;
                }
            }

        }
        // The line still open when the loop ends is always recorded, so lineSizes has at least one
        // entry, (0,0) when there are no visible children.
        lineSizes.add(new Point(lineFactWidth, lineFactHeight));
        int measuredWidth = Math.max(lineFactWidth, completeLineTotalWidth);
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : measuredWidth + getPaddingLeft() + getPaddingRight() + getHorizontalExtraPadding(), modeHeight == MeasureSpec.EXACTLY ? sizeHeight : completeLineTotalHeight + lineFactHeight + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Replaces missing or non-margin params with margin params, written back to the child. The
     * childHeight override is also written into the child's own params, so later passes see it as
     * a fixed height.
     */
    private ViewGroup.MarginLayoutParams generateLayoutParams(View child) {
        Object[] objArr = {child};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "baf805a1b918ce729cc7d0612eff3f10", 4611686018427387904L)) {
            return (ViewGroup.MarginLayoutParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "baf805a1b918ce729cc7d0612eff3f10");
        }
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = generateDefaultLayoutParams();
            child.setLayoutParams(layoutParams);
        } else if (!checkLayoutParams(layoutParams)) {
            layoutParams = generateLayoutParams(layoutParams);
            child.setLayoutParams(layoutParams);
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
        // children without a fixed height take the configured child height
        if (lp.height < 0 && this.childHeight > 0) {
            lp.height = this.childHeight;
        }
        return lp;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Object[] objArr = {Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "764edb58b652f5bca2032f29a1135788", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "764edb58b652f5bca2032f29a1135788");
            return;
        }
        layoutChildren(changed, l, t, r, b);
    }

    private int getLineOffset(int index) {
        Object[] objArr = {Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ccb4d3d950e2e635999c8c51480faab2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ccb4d3d950e2e635999c8c51480faab2")).intValue();
        }
        int horizontalGravity = Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & this.gravity;
        int absoluteGravity = Gravity.getAbsoluteGravity(horizontalGravity, this.layoutDirection);
        if (absoluteGravity != 1) {
            return absoluteGravity != 5 ? 0 : ((((getWidth() - getLineWidth(index)) - getPaddingLeft()) - getPaddingRight()) - getHorizontalExtraPadding());
        }
        return ((((getWidth() - getLineWidth(index)) - getPaddingLeft()) - getPaddingRight()) - getHorizontalExtraPadding()) / 2;
    }

    /**
     * Positions children with the same wrapping rule, spacing and available width as measureLines,
     * so line indices here match the entries of lineSizes.
     */
    private void layoutChildren(boolean changed, int l, int t, int r, int b) {
        Object[] objArr = {Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7be876d522d123c070f13592da41f89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7be876d522d123c070f13592da41f89");
            return;
        }
        // Attached children are rebuilt on every layout, so only views that are positioned in this
        // pass end up attached and drawn.
        detachAllViewsFromParent();
        int width = getWidth();
        int remainWidth = (width - getPaddingLeft()) - getPaddingRight() - getHorizontalExtraPadding();
        int viewLeft = getPaddingLeft();
        int viewTop = getPaddingTop();
        int breakLines = 0;
        int lineFactWidth = 0;
        int lineFactStartX = viewLeft + getLineOffset(breakLines);
        int actualViewLeft = lineFactStartX;
        int childViewTop = viewTop;
        int count = this.childViews.size();
        for (int i = 0; i < count; i++) {
            View child = this.childViews.get(i);
            if (child.getVisibility() != GONE) {
                // Views from visibleLimit on belong to folded lines; returning here leaves them
                // detached.
                if (this.visibleLimit != -1 && i >= this.visibleLimit) {
                    return;
                }
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int actualChildWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
                if (i != 0) {
                    lineFactWidth += this.horizontalSpacing;
                }
                lineFactWidth += actualChildWidth;
                if (lineFactWidth > remainWidth) {
                    // The wrapped child begins the next line at that line's gravity offset, and
                    // the top moves down by the previous line's measured height plus spacing.
                    actualViewLeft = getPaddingLeft() + getLineOffset(breakLines + 1);
                    childViewTop += getLineHeight(breakLines) + this.verticalSpacing;
                    breakLines++;
                    lineFactWidth = actualChildWidth;
                }
                int childLeft = actualViewLeft + lp.leftMargin;
                int childTop = childViewTop + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                // Advances past this child and the spacing that precedes the next one.
                actualViewLeft += actualChildWidth + this.horizontalSpacing;
                // Re-attaches at the end in layout order, without triggering another layout
                // request.
                addViewInLayout(child, -1, child.getLayoutParams(), true);
            }
        }
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Measurement and layout cast child params to MarginLayoutParams, so anything else is
        // rejected and replaced.
        return p instanceof ViewGroup.MarginLayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        Object[] objArr = {attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dbc2636e671b8cc769e6337123eea415", 4611686018427387904L) ? (ViewGroup.LayoutParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dbc2636e671b8cc769e6337123eea415") : new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Default params are WRAP_CONTENT in both directions, so childHeight applies to them
        // whenever it is positive.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75d24d79727f2dd5132ed6f3ceaac206", 4611686018427387904L) ? (ViewGroup.LayoutParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75d24d79727f2dd5132ed6f3ceaac206") : new ViewGroup.MarginLayoutParams(-2, -2);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        Object[] objArr = {p};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b41dbfe9bdcd083f049f34ed72c91473", 4611686018427387904L) ? (ViewGroup.LayoutParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b41dbfe9bdcd083f049f34ed72c91473") : new ViewGroup.MarginLayoutParams(p);
    }
}
