package com.meituan.android.yoda.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;

/** Builds a chevron drawn with the paint's stroke: pointing right, or down. */
public class ArrowDrawableBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean pointsRight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArrowDrawableBuilder() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
    }

    public Drawable build(int color) {
        final Paint arrowPaint = new Paint(paint);
        arrowPaint.setColor(color);
        final boolean right = pointsRight;
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                float inset = arrowPaint.getStrokeWidth();
                Path path = new Path();
                if (right) {
                    path.moveTo(b.left + inset, b.top + inset);
                    path.lineTo(b.right - inset, b.exactCenterY());
                    path.lineTo(b.left + inset, b.bottom - inset);
                } else {
                    path.moveTo(b.left + inset, b.top + inset);
                    path.lineTo(b.exactCenterX(), b.bottom - inset);
                    path.lineTo(b.right - inset, b.top + inset);
                }
                canvas.drawPath(path, arrowPaint);
            }

            @Override
            public void setAlpha(int alpha) {
                arrowPaint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                arrowPaint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
