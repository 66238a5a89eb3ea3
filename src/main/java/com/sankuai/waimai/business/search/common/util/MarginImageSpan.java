package com.sankuai.waimai.business.search.common.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * An image in a line of text with a margin on its left and right.
 */
public class MarginImageSpan extends ImageSpan {
    private final int leftMargin;
    private final int rightMargin;

    public MarginImageSpan(@NonNull Drawable drawable, int leftMargin, int rightMargin) {
        super(drawable, ALIGN_BASELINE);
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return leftMargin + super.getSize(paint, text, start, end, fm) + rightMargin;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        super.draw(canvas, text, start, end, x + leftMargin, top, y, bottom, paint);
    }
}
