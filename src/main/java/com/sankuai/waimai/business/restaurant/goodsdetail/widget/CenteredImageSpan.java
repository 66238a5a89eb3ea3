/*
 * Draws an ImageSpan's drawable centred vertically on the text line, with the drawable's middle
 * placed at the midpoint between the paint's ascent and descent around the baseline.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CenteredImageSpan extends ImageSpan {
    public static ChangeQuickRedirect patchRedirect;

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy reports a patch for this call, the call is handed to it; both methods here
        // start with this guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "241799c66037c95dd5536574443c791c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "241799c66037c95dd5536574443c791c");
        }
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Object[] objArr = {canvas, text, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96032e58debfdf584bb31afd892938cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96032e58debfdf584bb31afd892938cb");
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        Drawable drawable = getDrawable();
        // Midpoint of the glyph band, y + (ascent + descent) / 2 with ascent negative. Example: y
        // 100, ascent -30, descent 8 gives (100 + 8 + 100 - 30) / 2 = 89.
        int i = (((y + fontMetricsInt.descent) + y) + fontMetricsInt.ascent) / 2;
        Rect bounds = drawable.getBounds();
        canvas.save();
        // Moves the drawable's top up by half of bounds.bottom, which is its height only while
        // bounds.top is 0; a 20-pixel-high drawable then spans 79 to 99 around 89.
        canvas.translate(x, i - (bounds.bottom / 2));
        drawable.draw(canvas);
        canvas.restore();
    }
}
