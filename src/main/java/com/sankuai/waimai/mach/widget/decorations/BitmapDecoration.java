/*
 * Wraps a bitmap and an optional paint as a Decoration whose draw call paints the bitmap with its
 * top-left corner at the canvas origin. The constructor and draw each first ask PatchProxy whether
 * a patch is installed for them and, if so, hand the call to it instead of running their own body.
 */
package com.sankuai.waimai.mach.widget.decorations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitmapDecoration implements Decoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Bitmap bitmap;
    private Paint paint;

    public BitmapDecoration(@NonNull Bitmap bitmap, @Nullable Paint paint) {
        Object[] params = {bitmap, paint};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch takes over the constructor, return skips the assignments below and both
        // fields stay unset.
        if (PatchProxy.isSupport(params, this, redirect, false, "0f53d0804d4ee100366f6d411490391f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "0f53d0804d4ee100366f6d411490391f");
            return;
        }
        this.bitmap = bitmap;
        this.paint = paint;
    }

    @Override
    public final void draw(Canvas canvas) {
        Object[] params = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "4151d4916a35e33208565102d8913ef1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "4151d4916a35e33208565102d8913ef1");
        } else {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
        }
    }
}
