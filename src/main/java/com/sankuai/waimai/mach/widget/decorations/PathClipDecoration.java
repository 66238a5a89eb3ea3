/*
 * Applies a stored path as a clip on the canvas rather than drawing anything. As in the other
 * decorations, each call is first offered to PatchProxy, and the class runs its own body only when
 * no patch handles it.
 */
package com.sankuai.waimai.mach.widget.decorations;

import android.graphics.Canvas;
import android.graphics.Path;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PathClipDecoration implements Decoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Path path;

    public PathClipDecoration(Path path) {
        Object[] params = {path};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "031a93cee9f8ce2eb983a5f7e8894a17", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "031a93cee9f8ce2eb983a5f7e8894a17");
            return;
        }
        this.path = path;
    }

    @Override
    public final void draw(Canvas canvas) {
        Object[] params = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "5368d30b65f53e8f7c44bfc12aeb85b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "5368d30b65f53e8f7c44bfc12aeb85b4");
        } else {
            // Clipping narrows the canvas for every later draw call until the caller restores it,
            // so this must run before the decorations it should clip.
            canvas.clipPath(this.path);
        }
    }
}
