/*
 * Draws a horizontal row of dots, filled for the selected index and outlined for the rest. Every
 * constructor sets count to 0 and calls initAttributes, which reads the size, colour, stroke width
 * and gap from XML attributes or defaults and builds the two paints. setCount and
 * setSelectPosition keep selectPosition inside 0..count-1 or at -1, then request a redraw.
 * onMeasure sizes the view to fit the row when wrapping content, and onDraw lays the dots out from
 * the left padding with the same size and gap, so the two must stay in step.
 */
package com.meituan.android.legwork.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class CircleIndicatorView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 底部小圆圈直径
     */
    private int radius;

    /**
     * 底部小圆圈颜色
     */
    private int color;

    /**
     * 选中条目的小圆圈
     */
    private Paint selectedPaint;

    /**
     * 未选中条目的小圆圈
     */
    private Paint unselectedPaint;

    /**
     * 未选中条目小圆圈的宽度
     */
    private int unselectWidth;

    /**
     * 小圆圈之间的距离
     */
    private int padding;

    /**
     * 选中条目的标记
     */
    private int selectPosition;

    /**
     * 小圆圈的个数
     */
    private int count;

    /**
     * Field initialisers run once super(...) returns and before the rest of the constructor body,
     * so these defaults are ready when initAttributes runs. defaultRadius, like radius, serves as
     * a dot's diameter: onMeasure counts it once per dot and onDraw halves it.
     */
    private int defaultRadius = DisplayUtils.dpToPx(5);
    /**
     * Opaque white, used for both paints when no pt_circle_color is given.
     */
    private int defaultColor = 0xffffffff;
    private int defaultUnselectWidth = DisplayUtils.dpToPx(1);
    private int defaultPadding = DisplayUtils.dpToPx(5);

    public CircleIndicatorView(Context context) {
        super(context);
        // When PatchProxy.isSupport reports a redirect, accessDispatch handles the call and the
        // initialisation below is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e3abfbf419be666ecbf234f28d8c78a6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e3abfbf419be666ecbf234f28d8c78a6");
            return;
        }
        count = 0;
        initAttributes(context, null);
    }

    public CircleIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "fcc6b7c67a20137b22b67c5fcf802ad1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "fcc6b7c67a20137b22b67c5fcf802ad1");
            return;
        }
        count = 0;
        initAttributes(context, attrs);
    }


    public CircleIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "bbe580dd1e08f63d2f2779ba963dd338", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "bbe580dd1e08f63d2f2779ba963dd338");
            return;
        }
        count = 0;
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public CircleIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "c1d88bd981e876755be5c97cea9abedb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "c1d88bd981e876755be5c97cea9abedb");
            return;
        }
        count = 0;
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "976c8c137a507403781014f476402b78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "976c8c137a507403781014f476402b78");
            return;
        }
        radius = defaultRadius;
        color = defaultColor;
        unselectWidth = defaultUnselectWidth;
        padding = defaultPadding;
        // 获取设置的属性
        if (attrs != null) {

            // The TypedArray is read by position, so indices 0 to 3 below depend on this order:
            // radius, colour, unselected width, padding.
            int[] attr = {R.attr.pt_circle_radius, R.attr.pt_circle_color, R.attr.pt_circle_unSelectWidth,
                    R.attr.pt_circle_padding};
            // When attrs is null this block is skipped and the defaults assigned above are kept.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, attr);

            // 底部小圆圈直径
            radius = typedArray.getDimensionPixelSize(0, defaultRadius);

            // 底部小圆圈颜色
            color = typedArray.getColor(1, defaultColor);
            // 未选中下标小圆圈宽度
            unselectWidth = typedArray.getDimensionPixelSize(2, defaultUnselectWidth);
            // Each getter falls back to the default assigned above when the XML leaves that
            // attribute out.
            padding = typedArray.getDimensionPixelSize(3, defaultPadding);
            // 资源回收
            typedArray.recycle();
        }

        // 选中下标小圆圈画笔
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both paints share one colour and differ only in style: fill for the selected dot and a
        // stroke of unselectWidth for the others.
        selectedPaint.setColor(color);
        selectedPaint.setStyle(Paint.Style.FILL);

        // 未选中下标小圆圈画笔
        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint.setColor(color);
        // A stroke is centred on the circle's outline, which is why onDraw shrinks the outlined
        // circle's radius by half this width.
        unselectedPaint.setStrokeWidth(unselectWidth);
        unselectedPaint.setStyle(Paint.Style.STROKE);
    }


    public void setCount(int count) {
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, "2787a596f1b9d8153da167924df1934e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, false, "2787a596f1b9d8153da167924df1934e");
            return;
        }
        // selectPosition starts at 0 as an int field, so after setCount the first dot is filled
        // unless setSelectPosition changes it. Shrinking the count to or below the selection
        // clears it to -1.
        this.count = count;
        if (selectPosition >= this.count) {
            selectPosition = -1;
        }
        invalidate();
    }


    public void setSelectPosition(int selectPosition) {
        if (PatchProxy.isSupport(new Object[]{new Integer(selectPosition)}, this, changeQuickRedirect, false, "afb9b4a9b3cf1171d0b7159afa92677e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(selectPosition)}, this, changeQuickRedirect, false, "afb9b4a9b3cf1171d0b7159afa92677e");
            return;
        }
        // The range check uses the current count, so setCount must come first. Any index outside
        // 0..count-1, negatives included, becomes -1, which matches no loop index in onDraw and
        // leaves every dot outlined.
        if (selectPosition >= 0 && selectPosition < count) {
            this.selectPosition = selectPosition;
        } else {
            this.selectPosition = -1;
        }
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "dda9062208cd30dc970407928e6a4617", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "dda9062208cd30dc970407928e6a4617");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取视图的宽高(在这里需要把view中的内边距考虑进去)
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // With count 3, radius 15px, padding 15px and no view padding, the wrapped width is 3*15 +
        // 2*15 = 75px and the wrapped height is 15px.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // 包裹内容：所有圆圈的宽度 = 圆点数 * 圆点直径 +（(圆点数 - 1) * 圆点间隔） + 内边距
            widthSize = count * radius + (count - 1) * padding + getPaddingLeft() + getPaddingRight();

        }
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // 包裹内容：圆圈的高度 = 圆点直径 + 内边距
            heightSize = radius + getPaddingTop() + getPaddingBottom();

        }
        // A dimension not set to WRAP_CONTENT keeps the size taken from its measure spec.
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "a844c028780431cb9e0d7bfa5e593441", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "a844c028780431cb9e0d7bfa5e593441");
            return;
        }
        super.onDraw(canvas);
        for (int i = 0; i < count; i++) {
            // Dot centres step right by radius + padding from the left padding. With the numbers
            // above, dot 2 is centred at 30*2 + 15/2 = 67px, using integer division.
            int left = getPaddingLeft();
            // The outlined dot's radius (radius - unselectWidth)/2 plus half the stroke puts its
            // outer edge at about radius/2. Both kinds of dot therefore span the same diameter, up
            // to integer rounding.
            if (i == selectPosition) {
                // 绘制选中条目小圆圈
                canvas.drawCircle((radius + padding) * i + radius / 2 + left,
                        radius / 2 + getPaddingTop(), radius / 2, selectedPaint);
            } else {
                //绘制未选中条目小圆圈
                canvas.drawCircle((radius + padding) * i + radius / 2 + left,
                        radius / 2 + getPaddingTop(), (radius - unselectWidth) / 2, unselectedPaint);
            }
        }
    }
}
