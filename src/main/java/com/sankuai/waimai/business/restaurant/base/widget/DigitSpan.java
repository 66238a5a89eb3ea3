package com.sankuai.waimai.business.restaurant.base.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws the characters it covers (digits of a coupon value) with the given horizontal padding on
 * each side.
 */
public class DigitSpan extends ReplacementSpan {
    private final int horizontalPadding;

    public DigitSpan(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end)) + 2 * horizontalPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x + horizontalPadding, y, paint);
    }
}
