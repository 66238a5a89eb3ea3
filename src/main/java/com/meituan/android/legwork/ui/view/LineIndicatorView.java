/*
 * Draws a horizontal row of equal rectangles as an indicator, with the one at the selected
 * position in the active color and the rest in the inactive color. Sizes and colors come from the
 * pt_line_indicator_* XML attributes or from fixed defaults, and are fixed once init runs.
 * setCount changes how many are drawn and requests a new layout, onMeasure sizes the view from
 * that count, and onDraw steps the canvas across the row. setSelectPosition only redraws.
 */
package com.meituan.android.legwork.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class LineIndicatorView extends View {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Defaults are converted from dp to pixels once, when the class loads.
     */
    private static final int DEFAULT_HEIGHT = DisplayUtils.dp2px(1);
    private static final int DEFAULT_SPACING = DisplayUtils.dp2px(2);
    private static final int DEFAULT_WIDTH = DisplayUtils.dp2px(5);
    private int activeColor;
    private Paint activePaint;
    private int count;
    private int inactiveColor;
    private Paint inactivePaint;
    private int indicatorHeight;
    /**
     * Built once in init at the origin with the indicator size. onDraw moves the canvas rather
     * than this rectangle.
     */
    private Rect indicatorRect;
    private int indicatorSpacing;
    private int indicatorWidth;
    /**
     * Index of the highlighted indicator. The setters keep it within 0..count-1, or at 0 when
     * count is 0.
     */
    private int selectPosition;

    public LineIndicatorView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "f8fe61c6988cd8d8f8362b2e267c732f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "f8fe61c6988cd8d8f8362b2e267c732f");
            return;
        }
        init(context, null);
    }

    public LineIndicatorView(Context context, @Nullable AttributeSet set) {
        super(context, set);
        if (PatchProxy.isSupport(new Object[]{context, set}, this, patchRedirect, false, "5a4bca5bdb1e2079a8217a24ccc6fe13", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, set}, this, patchRedirect, false, "5a4bca5bdb1e2079a8217a24ccc6fe13");
            return;
        }
        init(context, set);
    }

    public LineIndicatorView(Context context, @Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, set, new Integer(defStyleAttr)}, this, patchRedirect, false, "f4b17f24c03ef249c12ac8a9269ccaba", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, set, new Integer(defStyleAttr)}, this, patchRedirect, false, "f4b17f24c03ef249c12ac8a9269ccaba");
            return;
        }
        init(context, set);
    }

    @TargetApi(23)
    public LineIndicatorView(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, set, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, patchRedirect, false, "afb809d70fe298b17299d48e5c74f475", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, set, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, patchRedirect, false, "afb809d70fe298b17299d48e5c74f475");
            return;
        }
        init(context, set);
    }

    /**
     * Attributes are read by their position in the requested array, so the indices 0 to 4 must
     * follow the order height, width, spacing, active color, inactive color. Reordering the array
     * without the indices would swap the values.
     */
    private void init(Context context, AttributeSet set) {
        if (PatchProxy.isSupport(new Object[]{context, set}, this, patchRedirect, false, "f3479c12296131f8a6c6f29f030314e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, set}, this, patchRedirect, false, "f3479c12296131f8a6c6f29f030314e8");
            return;
        }
        if (set != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, new int[]{R.attr.pt_line_indicator_height, R.attr.pt_line_indicator_width, R.attr.pt_line_indicator_spacing, R.attr.pt_line_indicator_active_color, R.attr.pt_line_indicator_inactive_color});
            this.indicatorWidth = obtainStyledAttributes.getDimensionPixelSize(1, DEFAULT_WIDTH);
            this.indicatorHeight = obtainStyledAttributes.getDimensionPixelSize(0, DEFAULT_HEIGHT);
            this.indicatorSpacing = obtainStyledAttributes.getDimensionPixelSize(2, DEFAULT_SPACING);
            this.activeColor = obtainStyledAttributes.getColor(3, -1);
            this.inactiveColor = obtainStyledAttributes.getColor(4, -3355444);
            // The TypedArray must be recycled once its values have been copied out.
            obtainStyledAttributes.recycle();
        } else {
            this.indicatorWidth = DEFAULT_WIDTH;
            this.indicatorHeight = DEFAULT_HEIGHT;
            this.indicatorSpacing = DEFAULT_SPACING;
            this.activeColor = -1;
            this.inactiveColor = -3355444;
        }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. Both paints fill the rectangle rather than outlining
        // it.
        this.activePaint = new Paint(1);
        this.activePaint.setColor(this.activeColor);
        this.activePaint.setStyle(Paint.Style.FILL);
        this.inactivePaint = new Paint(1);
        this.inactivePaint.setColor(this.inactiveColor);
        this.inactivePaint.setStyle(Paint.Style.FILL);
        // The rectangle's size is taken only here, and no other method rebuilds it.
        this.indicatorRect = new Rect(0, 0, this.indicatorWidth, this.indicatorHeight);
    }

    /**
     * Any count is stored. A selection at or past the new count falls back to 0, e.g. count 5 with
     * selection 4, then setCount(3), leaves selection 0. The view's width depends on count, so a
     * new layout is requested before the redraw.
     */
    public void setCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, patchRedirect, false, "fac81cd421765c2fd9af985d0838147c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, patchRedirect, false, "fac81cd421765c2fd9af985d0838147c");
            return;
        }
        this.count = count;
        if (this.selectPosition >= this.count) {
            this.selectPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    /**
     * An out-of-range position, whether negative or at or past count, selects 0 instead of being
     * ignored. Because count starts at 0, calling this before setCount always selects 0.
     */
    public void setSelectPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "40216a210324c610565082a45ec00512", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "40216a210324c610565082a45ec00512");
            return;
        }
        if (position >= 0 && position < this.count) {
            this.selectPosition = position;
        } else {
            this.selectPosition = 0;
        }
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, patchRedirect, false, "9af1d87a8d9aa759271a7e2cb5f98cdd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, patchRedirect, false, "9af1d87a8d9aa759271a7e2cb5f98cdd");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // resolveSize returns the content size under an UNSPECIFIED spec, the smaller of content
        // and given size under AT_MOST, and exactly the given size under EXACTLY.
        setMeasuredDimension(resolveSize(getNeedWidthFromContents(), widthMeasureSpec), resolveSize(getNeedHeightFromContents(), heightMeasureSpec));
    }

    private int getNeedWidthFromContents() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0e512be2d72d439d124c637c7cfd6c7d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0e512be2d72d439d124c637c7cfd6c7d")).intValue();
        }
        // Spacing sits only between indicators, so count n needs n-1 gaps. E.g. count 3 at 5dp
        // wide with 2dp spacing needs 3*5 + 2*2 = 19dp plus horizontal padding, and count 0 needs
        // only the padding.
        int i = 0;
        if (this.count > 0) {
            i = (this.count - 1) * this.indicatorSpacing;
        }
        return getPaddingLeft() + getPaddingRight() + (this.count * this.indicatorWidth) + i;
    }

    private int getNeedHeightFromContents() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e77a2e5380d406b74a2ddd45c50e782d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e77a2e5380d406b74a2ddd45c50e782d")).intValue();
        }
        // One indicator tall plus vertical padding, whatever the count.
        return getPaddingTop() + getPaddingBottom() + this.indicatorHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "6532ff4403b4c6a42aa568c832ac978e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "6532ff4403b4c6a42aa568c832ac978e");
            return;
        }
        super.onDraw(canvas);
        // The state is saved so that restore undoes all the translations below and later drawing
        // is not shifted.
        canvas.save();
        canvas.translate((float) getPaddingLeft(), (float) getPaddingTop());
        boolean first = true;
        for (int i = 0; i < this.count; i++) {
            if (first) {
                first = false;
            } else {
                canvas.translate((float) this.indicatorSpacing, 0.0f);
            }
            if (i == this.selectPosition) {
                canvas.drawRect(this.indicatorRect, this.activePaint);
            } else {
                canvas.drawRect(this.indicatorRect, this.inactivePaint);
            }
            // Stepping by the width leaves the canvas at the right edge of the indicator just
            // drawn.
            canvas.translate((float) this.indicatorRect.width(), 0.0f);
        }
        canvas.restore();
    }
}
