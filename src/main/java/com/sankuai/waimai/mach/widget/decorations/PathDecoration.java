/*
 * Draws a stored path with a stored paint onto a canvas, filled or stroked as the paint's style
 * decides.
 */
package com.sankuai.waimai.mach.widget.decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PathDecoration implements Decoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are public, so a caller may swap the paint or path after construction and the
     * next draw uses the new ones.
     */
    public Paint paint;
    public Path path;

    public PathDecoration(@NonNull Paint paint, @NonNull Path path) {
        Object[] params = {paint, path};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c41d1e808e7bc8087eab55308f1d1651", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c41d1e808e7bc8087eab55308f1d1651");
            return;
        }
        this.paint = paint;
        this.path = path;
    }

    @Override
    public final void draw(Canvas canvas) {
        Object[] params = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch registered for draw replaces this whole body, and nothing is drawn here then.
        if (PatchProxy.isSupport(params, this, redirect, false, "76f9415f9af00869be6c4f43be2f21db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "76f9415f9af00869be6c4f43be2f21db");
        } else {
            canvas.drawPath(this.path, this.paint);
        }
    }
}
