package com.meituan.android.legwork.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.style.ImageSpan;

/**
 * 文本中的图片：图片按文字行垂直居中，offset 是绘制时向右偏移的像素。
 */
public class DrawableSpan extends ImageSpan {
    private int offset;

    public DrawableSpan(Context context, @DrawableRes int resourceId) {
        super(context, resourceId);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return super.getSize(paint, text, start, end, fm) + offset;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int transY = top + (bottom - top - drawable.getBounds().height()) / 2;
        canvas.translate(x + offset, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
