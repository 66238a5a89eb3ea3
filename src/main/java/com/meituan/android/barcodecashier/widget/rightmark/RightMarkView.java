/*
 * Draws a check mark as two stroked lines across the view's full bounds, in a color and stroke
 * width read from XML attributes. Every constructor ends with initPaint. The constructors that
 * take attributes run initAttributes first, because initPaint copies markColor and lineSize into
 * the Paint that onDraw uses. setRightMarkColor later recolors that Paint without changing the
 * stored color.
 */
package com.meituan.android.barcodecashier.widget.rightmark;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

public class RightMarkView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stroke width in pixels. It stays 0 when the view is built from code without attributes, and
     * a stroke width of 0 draws a one-pixel hairline.
     */
    private int lineSize;
    /**
     * A value of 0 means unset, and initPaint replaces it with a resource color, so a fully
     * transparent 0 cannot be chosen through the attribute.
     */
    private int markColor;
    private Paint paint;

    /**
     * Skips attribute parsing, so lineSize stays 0 and the color comes from the resource fallback.
     */
    public RightMarkView(Context context) {

        super(context);
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9c4c9988da7db3f3c0a67a4a27326a27", 6917529027641081856L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9c4c9988da7db3f3c0a67a4a27326a27");
            return;
        }

        initPaint();
    }

    public RightMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "53bf86792b425680baf0f5d1760bd83b", 6917529027641081856L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "53bf86792b425680baf0f5d1760bd83b");
            return;
        }

        initAttributes(context, attrs);
        initPaint();
    }

    public RightMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "ef9fcc1b78e65fec5b661fc5a596a6f2", 6917529027641081856L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "ef9fcc1b78e65fec5b661fc5a596a6f2");
            return;
        }

        initAttributes(context, attrs);
        initPaint();
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "06d32269228d1b36ca523b60c0978631", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "06d32269228d1b36ca523b60c0978631");
            return;
        }

        // The indices passed to the getters below follow this array's order: 0 is right_color and
        // 1 is line_size.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.right_color, R.attr.line_size});
        try {
            // Defaults to 5 px when the attribute is absent. If the value is not a dimension,
            // TypedArray throws UnsupportedOperationException and the same 5 is used.
            lineSize = ta.getDimensionPixelSize(1, 5);
        } catch (UnsupportedOperationException e) {
            lineSize = 5;
        }

        // An absent color yields 0, which initPaint treats as unset.
        markColor = ta.getColor(0, 0);
        // The TypedArray must be recycled once read, and it is not used again.
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "1252d7ff8592829fd4b7455e3011e86e", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "1252d7ff8592829fd4b7455e3011e86e");
            return;
        }

        super.onDraw(canvas);
        // The points run left-middle, bottom-center, top-right. Example: a 40×30 view draws from
        // (0,15) to (20,30), then to (40,0).
        float startX = 0, startY = getHeight() / 2f;
        float stopX1 = getWidth() / 2f, stopY1 = getHeight();
        float stopX2 = getWidth(), stopY2 = 0;
        // The points lie on the view's edges and a stroke is centered on its line, so with a thick
        // stroke part of it falls outside the bounds.
        canvas.drawLine(startX, startY, stopX1, stopY1, paint);
        canvas.drawLine(stopX1, stopY1, stopX2, stopY2, paint);
    }

    private void initPaint() {

        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3169bb9bbd2595a99d7a18131fb6e660", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3169bb9bbd2595a99d7a18131fb6e660");
            return;
        }

        paint = new Paint();
        // The fallback applies whenever no nonzero color was read, including in the
        // single-argument constructor.
        if (markColor == 0) {
            markColor = getResources().getColor(R.color.barcode__conch_bg);
        }
        paint.setColor(markColor);
        paint.setStrokeWidth(lineSize);
        paint.setStyle(Paint.Style.STROKE);
        // Anti-aliasing smooths the two diagonal strokes.
        paint.setAntiAlias(true);
    }

    public void setRightMarkColor(int color){

        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, "fc8bb6e2799e84b1c9febbdd624af27c", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, "fc8bb6e2799e84b1c9febbdd624af27c");
            return;
        }

        // Only the Paint changes and markColor keeps its old value; invalidate schedules a redraw
        // with the new color.
        paint.setColor(color);
        invalidate();
    }
}
