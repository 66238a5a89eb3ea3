/*
 * Clips an overlay drawn by a CanvasPainter to a rectangle with optional rounded corners, inset by
 * a border. prepare reads the border width and corner radii from a BaseNode and decides whether
 * clipping is needed. updateBounds rebuilds the clip path in local coordinates after a layout
 * change. draw shifts that path by the change in offset since its last call and paints the overlay
 * inside it. The three calls share clipPath, clipRect, cornerRadii and the last offsets: the path
 * is filled in only by updateBounds, so until a changed layout follows a prepare that turns
 * clipping on, the path is empty. Each method first asks PatchProxy whether a patch replaces it
 * and, if so, hands the call over and skips its own body.
 */
package com.meituan.android.dynamiclayout.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;

import com.meituan.android.dynamiclayout.viewnode.BaseNode;
import com.meituan.android.dynamiclayout.widget.CanvasPainter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoundCornerClipper {
    /**
     * Static hook passed to PatchProxy at the start of each method to decide whether a patch
     * replaces that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by prepare; while false, updateBounds does nothing and draw paints the overlay with no
     * clip.
     */
    private boolean clipEnabled;
    private Path clipPath;
    private Paint maskPaint;
    private RectF clipRect;
    /**
     * Offset that the path and rect were last shifted to by draw; updateBounds zeroes both because
     * it rebuilds the path at the origin.
     */
    private int lastOffsetX;
    private int lastOffsetY;
    private int borderWidth;
    /**
     * Eight values, an x and a y radius per corner, with both values of a pair always equal; once
     * allocated the array is reused by later prepare calls until a call with all corners zero
     * clears it.
     */
    private float[] cornerRadii;
    /**
     * Draws the overlay content; draw calls it whether or not clipping is on.
     */
    private CanvasPainter painter;

    public RoundCornerClipper(CanvasPainter canvasPainter) {
        Object[] args = {canvasPainter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e17926955ad2b7c7e881f9a7810d300c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e17926955ad2b7c7e881f9a7810d300c");
            return;
        }
        // clipRect starts as an empty rectangle so that draw's offset and saveLayer calls have an
        // object before updateBounds has run.
        this.clipRect = new RectF();
        this.clipEnabled = false;
        this.lastOffsetX = 0;
        this.lastOffsetY = 0;
        this.painter = canvasPainter;
    }

    public final void prepare(Context context, BaseNode baseNode) {
        Object[] args = {context, baseNode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c351d578a96d8732378e91016a5b30cd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c351d578a96d8732378e91016a5b30cd");
        } else if (context != null && baseNode != null) {
            boolean shouldClip = true;
            // Border width comes from extraValue and the shared radius from height, each 0 when
            // missing or unparsable.
            this.borderWidth = ValueParser.parseDimension(context, baseNode.extraValue, 0);
            int radius = ValueParser.parseDimension(context, baseNode.height, 0);
            // Each corner falls back to the shared radius and loses half the border, with integer
            // division: border 4 and radius 10 give 10 - 2 = 8 for every corner, and border 5 also
            // takes off only 2.
            int topLeftRadius = ValueParser.parseDimension(context, baseNode.minWidth, radius) - (this.borderWidth / 2);
            int bottomLeftRadius = ValueParser.parseDimension(context, baseNode.minHeight, radius) - (this.borderWidth / 2);
            int topRightRadius = ValueParser.parseDimension(context, baseNode.maxWidth, radius) - (this.borderWidth / 2);
            int bottomRightRadius = ValueParser.parseDimension(context, baseNode.maxHeight, radius) - (this.borderWidth / 2);
            // If all four corners come out zero, cornerRadii is cleared. While it
            // is null, updateBounds adds a plain rectangle.
            if (!(topLeftRadius == 0 && bottomLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0)) {
                // Order expected by Path.addRoundRect: top-left, top-right, bottom-right, bottom-left
                if (this.cornerRadii == null) {
                    // Allocated only on the first call that has a nonzero corner; later calls
                    // overwrite the same array in place.
                    this.cornerRadii = new float[8];
                    this.cornerRadii[0] = (float) topLeftRadius;
                    this.cornerRadii[1] = (float) topLeftRadius;
                    this.cornerRadii[2] = (float) topRightRadius;
                    this.cornerRadii[3] = (float) topRightRadius;
                    this.cornerRadii[4] = (float) bottomRightRadius;
                    this.cornerRadii[5] = (float) bottomRightRadius;
                    this.cornerRadii[6] = (float) bottomLeftRadius;
                    this.cornerRadii[7] = (float) bottomLeftRadius;
                } else {
                    this.cornerRadii[0] = (float) topLeftRadius;
                    this.cornerRadii[1] = (float) topLeftRadius;
                    this.cornerRadii[2] = (float) topRightRadius;
                    this.cornerRadii[3] = (float) topRightRadius;
                    this.cornerRadii[4] = (float) bottomRightRadius;
                    this.cornerRadii[5] = (float) bottomRightRadius;
                    this.cornerRadii[6] = (float) bottomLeftRadius;
                    this.cornerRadii[7] = (float) bottomLeftRadius;
                }
            } else {
                this.cornerRadii = null;
            }
            // A positive border always turns clipping on, even with square corners, because
            // updateBounds insets the clip rectangle by the border.
            if (this.borderWidth > 0) {
                shouldClip = true;
            } else {
                // Without a border, clipping is only needed when some corner has a positive radius
                Object[] hasRadiusArgs = new Object[0];
                ChangeQuickRedirect hasRadiusRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(hasRadiusArgs, this, hasRadiusRedirect, false, "2e29591f8e24a794782f408c0382c15b", 6917529027641081856L)) {
                    shouldClip = ((Boolean) PatchProxy.accessDispatch(hasRadiusArgs, this, hasRadiusRedirect, false, "2e29591f8e24a794782f408c0382c15b")).booleanValue();
                } else {
                    shouldClip = false;
                    if (this.cornerRadii != null) {
                        // Only even indices are read, the x radius of each corner, since the y
                        // radius at the next index holds the same value; zero or negative radii do
                        // not count.
                        for (int index = 0; index < this.cornerRadii.length; index += 2) {
                            if (this.cornerRadii[index] > 0.0f) {
                                shouldClip = true;
                                break;
                            }
                        }
                    }
                }
            }
            // The path and mask paint are created only once and then kept. clipEnabled follows
            // shouldClip on each call.
            if (shouldClip) {
                if (this.clipPath == null) {
                    this.clipPath = new Path();
                }
                if (this.maskPaint == null) {
                    // Created once and kept across prepare calls, like the path above.
                    this.maskPaint = new Paint(1);
                    // DST_IN keeps the layer's pixels only where the mask is drawn; draw relies on
                    // this on versions before API 28.
                    this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                }
                this.clipEnabled = true;
            } else {
                // Turning clipping off keeps the path and paint allocated, so a later prepare can
                // enable it again without allocating.
                this.clipEnabled = false;
            }
        }
    }

    public final void updateBounds(boolean changed, int left, int top, int right, int bottom) {
        Object[] args = {changed ? (byte) 1 : 0, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5e7a69049d2ade43e2a8bf0942abc2fb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5e7a69049d2ade43e2a8bf0942abc2fb");
            return;
        }
        // The path is rebuilt only on a changed layout while clipping is on; otherwise the old
        // path and rect stay as they are.
        if (changed && this.clipEnabled) {
            // The rect is built in local coordinates from 0,0 and then shrunk by the border on
            // every side: a 100 by 50 view with border 4 gives (4, 4, 96, 46).
            this.clipRect = new RectF(0.0f, 0.0f, (float) (right - left), (float) (bottom - top));
            this.clipRect.inset((float) this.borderWidth, (float) this.borderWidth);
            this.clipPath.reset();
            // The new path sits at the origin, so the next draw must apply its full offset as the
            // delta.
            this.lastOffsetX = 0;
            this.lastOffsetY = 0;
            // cornerRadii is read here, so it reflects whichever prepare call came last before
            // this layout.
            if (this.cornerRadii != null) {
                this.clipPath.addRoundRect(this.clipRect, this.cornerRadii, Path.Direction.CW);
            } else {
                this.clipPath.addRect(this.clipRect, Path.Direction.CW);
            }
        }
    }

    public final void draw(Canvas canvas, int offsetX, int offsetY) {
        Object[] args = {canvas, Integer.valueOf(offsetX), Integer.valueOf(offsetY)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d2543f53f7af4beb6503c2b6f3396f6e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d2543f53f7af4beb6503c2b6f3396f6e");
        } else if (this.clipEnabled) {
            // Only the change since the last draw is applied, because the path keeps earlier
            // shifts: going from (0,0) to (10,5) moves it by (10,5), a second (10,5) moves
            // nothing, and a return to (0,0) moves it by (-10,-5).
            if (!(offsetX - this.lastOffsetX == 0 && offsetY - this.lastOffsetY == 0)) {
                int deltaX = offsetX - this.lastOffsetX;
                int deltaY = offsetY - this.lastOffsetY;
                Object[] offsetArgs = {Integer.valueOf(deltaX), Integer.valueOf(deltaY)};
                ChangeQuickRedirect offsetRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(offsetArgs, this, offsetRedirect, false, "b8a1dbd2faf0274a7536afc1005a22aa", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(offsetArgs, this, offsetRedirect, false, "b8a1dbd2faf0274a7536afc1005a22aa");
                } else {
                    if (this.clipPath != null) {
                        this.clipPath.offset((float) deltaX, (float) deltaY);
                    }
                    // The rect is shifted too so that the layer bounds used before API 28 line up
                    // with the path.
                    if (this.clipRect != null) {
                        this.clipRect.offset((float) deltaX, (float) deltaY);
                    }
                }
                this.lastOffsetX = offsetX;
                this.lastOffsetY = offsetY;
            }
            // API 28+ clips to the path directly; older versions mask an offscreen layer with DST_IN
            int saveLayer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? canvas.save() : canvas.saveLayer(this.clipRect.left, this.clipRect.top, this.clipRect.right, this.clipRect.bottom, null, 31);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                canvas.clipPath(this.clipPath);
            }
            this.painter.drawOverlay(canvas);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // The mask is drawn after the overlay so that DST_IN trims what was just drawn
                // into the layer to the path's shape.
                canvas.drawPath(this.clipPath, this.maskPaint);
            }
            // Restoring to the saved count removes the clip on API 28 and later, or composites the
            // masked layer onto the canvas on older versions.
            canvas.restoreToCount(saveLayer);
            return;
        } else {
            // With clipping off, the overlay is drawn directly, with no save or restore.
            this.painter.drawOverlay(canvas);
        }
    }
}
