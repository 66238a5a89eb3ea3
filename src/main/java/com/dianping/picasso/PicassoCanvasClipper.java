/*
 * Collects clip shapes as Paths and applies them to a Canvas: setClipRect and setClipCorner each
 * append a path, clip intersects the canvas clip with every stored path, and clearClipRect empties
 * the list. Each method first asks PatchProxy and, when it reports support, dispatches there and
 * skips its own body.
 */
package com.dianping.picasso;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PicassoCanvasClipper {
    // Robust hotfix hook; when a patch is installed, calls are dispatched to it instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Paths build up across calls until cleared; with an empty list, clip leaves the canvas
     * unchanged.
     */
    private List<Path> paths;

    /**
     * The annotation states that getClipper must not return null.
     */
    public interface Clippable {
        @NonNull
        PicassoCanvasClipper getClipper();
    }

    public PicassoCanvasClipper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.paths = new ArrayList();
    }

    /**
     * Appends rather than replaces: after two calls, clip limits drawing to the overlap of both
     * rectangles.
     */
    public void setClipRect(RectF rectF) {
        if (PatchProxy.isSupport(new Object[]{rectF}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rectF}, this, changeQuickRedirect, false, "");
            return;
        }
        Path path = new Path();
        path.addRect(rectF, Path.Direction.CW);
        path.close();
        this.paths.add(path);
    }

    public void clearClipRect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            this.paths.clear();
        }
    }

    /**
     * radii holds x/y radius pairs for the four corners, so Path.addRoundRect needs at least eight
     * values.
     */
    public void setClipCorner(RectF rectF, float[] radii) {
        if (PatchProxy.isSupport(new Object[]{rectF, radii}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rectF, radii}, this, changeQuickRedirect, false, "");
            return;
        }
        Path path = new Path();
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        path.close();
        this.paths.add(path);
    }

    public void clip(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "");
            return;
        }
        // Canvas state is not saved here, so callers wrap this in save and restore to undo the
        // clip.
        for (Path clipPath : this.paths) {
            canvas.clipPath(clipPath);
        }
    }
}
