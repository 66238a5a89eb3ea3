/*
 * Draws a run of text at a fixed 12dp size, optionally in its own color, and centers it vertically
 * in the line box instead of leaving it on the line's baseline. getSize and draw both use a copy
 * of the line's paint made by createTextPaint, so the width reserved and the glyphs drawn agree,
 * and the line's own paint is not changed.
 */
package com.meituan.android.legwork.ui.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ColoredReplacementSpan extends ReplacementSpan {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A value of -1 makes draw keep the color of the line's paint.
     */
    private int textColor = -1;

    /**
     * Size in dp, converted to pixels in createTextPaint.
     */
    private int textSize = 12;

    // 字号固定为12，第一个参数不生效
    public ColoredReplacementSpan(final int textSize, final int textColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(12), new Integer(textColor)}, this, changeQuickRedirect, false, "8bd5470ad5f05e4d767c69dd08ca5581", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(12), new Integer(textColor)}, this, changeQuickRedirect, false, "8bd5470ad5f05e4d767c69dd08ca5581");
            return;
        }
        this.textColor = textColor;
    }

    @Override
    public final int getSize(@NonNull final Paint paint, final CharSequence text, final int start, final int end, @Nullable final Paint.FontMetricsInt fm) {
        if (PatchProxy.isSupport(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, "0e9685b1d5692c1b896bb1451708ff58", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, "0e9685b1d5692c1b896bb1451708ff58")).intValue();
        }

        // The width is measured at 12dp, not at the line's size; fm is left untouched, so the line
        // height still comes from the surrounding text.
        return (int) createTextPaint(paint).measureText(text.subSequence(start, end).toString());
    }

    @Override
    public final void draw(@NonNull final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, @NonNull final Paint paint) {
        if (PatchProxy.isSupport(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, "e30914c4032e66426ae9ddb7114c2b9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, "e30914c4032e66426ae9ddb7114c2b9b");
            return;
        }
        final String subText = text.subSequence(start, end).toString();
        final TextPaint textPaint = createTextPaint(paint);
        final Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // baseLine is the middle of the glyphs if they were drawn at y (ascent is negative), and
        // textSizeCenter is the middle of the line box. For example, y=100, ascent=-30 and
        // descent=8 give (108+70)/2=89; top=60 and bottom=110 give 85; the text is then drawn at
        // 100-(89-85)=96, which moves its middle onto the line's middle.
        final int baseLine = (metrics.descent + y + metrics.ascent + y) / 2;
        final int textSizeCenter = (bottom + top) / 2;

        if (textColor != -1) {
            textPaint.setColor(textColor);
        }
        canvas.drawText(subText, x, y - (baseLine - textSizeCenter), textPaint);
    }

    private TextPaint createTextPaint(final Paint paint) {
        if (PatchProxy.isSupport(new Object[]{paint}, this, changeQuickRedirect, false, "a682ff08c9f79d9b37ff8c1e7aeb7251", 4611686018427387904L)) {
            return (TextPaint) PatchProxy.accessDispatch(new Object[]{paint}, this, changeQuickRedirect, false, "a682ff08c9f79d9b37ff8c1e7aeb7251");
        }
        // Copying the paint keeps the typeface and other settings from the line while only the
        // size changes.
        final TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(DisplayUtils.dp2px(textSize));
        return textPaint;
    }
}
