/*
 * Draws a stored bitmap with its top-left corner at a fixed pixel position and no paint, unlike
 * BitmapDecoration, which draws at the origin but takes a paint.
 */
package com.sankuai.waimai.mach.widget.decorations;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PositionedBitmapDecoration implements Decoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Bitmap bitmap;
    private int left;
    private int top;

    public PositionedBitmapDecoration(Bitmap bitmap, int left, int top) {
        // The int coordinates are boxed so they can travel in the parameter array handed to
        // PatchProxy.
        Object[] params = {bitmap, Integer.valueOf(left), Integer.valueOf(top)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "cae72f39e02753f9ac4ec78415db0e89", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "cae72f39e02753f9ac4ec78415db0e89");
            return;
        }
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
    }

    @Override
    public final void draw(Canvas canvas) {
        Object[] params = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "3efecf8fef228fda9bbea9f95e9d36f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "3efecf8fef228fda9bbea9f95e9d36f3");
        } else {
            // The int offsets become floats for Canvas, and a null paint draws the bitmap with
            // default settings.
            canvas.drawBitmap(this.bitmap, (float) this.left, (float) this.top, null);
        }
    }
}
