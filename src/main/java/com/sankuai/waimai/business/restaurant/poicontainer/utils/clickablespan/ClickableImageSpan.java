/*
 * An image span for text that draws its drawable vertically centred on the text line and reserves
 * line height to match, leaving the click reaction to subclasses through onImageClick. getSize
 * shapes the font metrics so the line fits the image, and draw then places the image at the middle
 * of that line. ClickableLinkMovementMethod finds these spans under a touch and calls
 * onImageClick.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.utils.clickablespan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ClickableImageSpan extends ImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ClickableImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
        if (PatchProxy.isSupport(new Object[]{d, new Integer(verticalAlignment)}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{d, new Integer(verticalAlignment)}, this, changeQuickRedirect, false, "");
        }
    }

    @Override // android.text.style.DynamicDrawableSpan
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (PatchProxy.isSupport(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, "");
            return;
        }
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // center the drawable vertically on the text line
        int transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;
        // Save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    @Override // android.text.style.DynamicDrawableSpan
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (PatchProxy.isSupport(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, "")).intValue();
        }
        Rect rect = getDrawable().getBounds();
        // The layout may pass null metrics; then nothing is adjusted and only the width is
        // returned.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            // Example: a 40 px tall drawable and a 48 px font give a half height of 20 and a
            // quarter of 12. Top and ascent become -32, and bottom and descent become 8. The
            // result is a 40 px span whose centre sits 12 px above the baseline.
            int halfDrHeight = (rect.bottom - rect.top) / 2;
            int quarterFontHeight = fontHeight / 4;
            int bottom = halfDrHeight - quarterFontHeight;
            fm.top = fm.ascent = -(halfDrHeight + quarterFontHeight);
            fm.bottom = bottom;
            fm.descent = bottom;
        }
        // The reported width is the right edge of the drawable bounds, which equals its width when
        // the bounds start at 0.
        return rect.right;
    }

    /**
     * Called by ClickableLinkMovementMethod on ACTION_UP over this span, with the TextView passed
     * as the view.
     */
    public abstract void onImageClick(View view);
}
