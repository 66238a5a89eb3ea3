package com.meituan.android.yoda.util;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws text with the paint at an x: its line centred on centerY, or its baseline there.
 */
public class TextDrawer {

    private final Paint paint;
    private final float centerY;
    private final boolean onBaseline;

    public TextDrawer(Paint paint, float centerY, boolean onBaseline) {
        this.paint = paint;
        this.centerY = centerY;
        this.onBaseline = onBaseline;
    }

    public void drawText(String text, float x, Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float y = onBaseline ? centerY : centerY - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, x, y, paint);
    }
}
