/*
 * Draws small textures for map route lines: a square bitmap holding a vertical colored stripe,
 * optional border lines along its two edges and an optional arrow image centered on it, plus a
 * 16-pixel filled circle. createLineBitmap sizes the square from the line width and texture
 * spacing, draws the layers in the order stripe, borders, arrow, and returns the bitmap paired
 * with a float edge length. Each public method first asks the static patch redirect whether
 * another implementation should handle the call, and returns that result if so. Inputs and
 * computed geometry are written out through MapLog.debug.
 */
package com.meituan.qcs.android.map.business;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Pair;

import com.meituan.qcs.android.map.MapLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LineBitmapFactory {
    /**
     * Static and shared by both methods; when PatchProxy.isSupport accepts a call, the value from
     * PatchProxy.accessDispatch is returned and the drawing code below never runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Prefixed to every debug message this class writes.
     */
    private static final String logTag = "a";

    public static Pair<Bitmap, Float> createLineBitmap(final int lineWidth, final int textureSpacing, final Bitmap
            arrowTexture, final int lineColor, final float borderWidth, final int borderColor) {
        Object[] objArr = {Integer.valueOf(lineWidth), Integer.valueOf(textureSpacing), arrowTexture, Integer
                .valueOf(lineColor), Float.valueOf(borderWidth), Integer.valueOf(borderColor)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2cee47a835361742e6588aaa2e3eeb95", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2cee47a835361742e6588aaa2e3eeb95");
        }
        // A second dispatch check, with an extra trailing byte argument; either check can take
        // over the call.
        Object[] objArr2 = {Integer.valueOf(lineWidth), Integer.valueOf(textureSpacing), arrowTexture, Integer.valueOf(lineColor), Float.valueOf(borderWidth), Integer.valueOf(borderColor), (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "b8f05c3b83e711f2f02a519576780022", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "b8f05c3b83e711f2f02a519576780022");
        }
        float borderWidth2 = borderWidth;
        MapLog.debug(logTag + " createBitmap start ==================================");
        MapLog.debug(logTag + " createBitmap --> lineWidth: " + lineWidth + ", textureSpacing: " + textureSpacing + ", arrowTexture: " + (arrowTexture == null) + ", borderWidth: " + borderWidth2);
        // A zero or negative width yields null rather than a pair, so callers must handle null.
        if (lineWidth <= 0) {
            MapLog.debug(logTag + " createBitmap lineWidth is 0 return null ");
            return null;
        }
        // Widths over 128 are clamped, so the stripe can never be wider than the largest possible
        // square.
        int lineWidth2 = Math.min(lineWidth, 128);
        // round up to the next power of two, capped at 128
        int squareLength = (int) Math.pow(2.0d, Math.ceil(Math.log((double) Math.min(Math.max(lineWidth2, textureSpacing), 128)) / Math.log(2.0d)));
        MapLog.debug(logTag + " createBitmap --> squareLength: " + squareLength);
        Bitmap lineBitmap = Bitmap.createBitmap(squareLength, squareLength, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(lineBitmap);
        // Color 0 fills with fully transparent pixels, so everything outside the stripe stays
        // see-through.
        canvas.drawColor(0);
        RectF lineRect = new RectF();
        // The stripe is centered horizontally and runs the full height so the texture repeats
        // seamlessly along the line; with square 64 and width 20, left is 22 and right 42.
        lineRect.left = Math.max((squareLength - lineWidth2) / 2.0f, 0.0f);
        lineRect.top = 0.0f;
        lineRect.right = lineRect.left + ((float) lineWidth2);
        lineRect.bottom = (float) squareLength;
        Paint paint = new Paint();
        paint.setColor(lineColor);
        canvas.drawRect(lineRect, paint);
        MapLog.debug(logTag + " createBitmap --> rect: " + lineRect.toString());
        // Borders are drawn only for a positive width and a non-zero color.
        if (!(!(borderWidth2 > 0.0f) || borderColor == 0 || borderColor == 0)) {
            paint.reset();
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth2);
            // A stroke is centered on its x coordinate, so moving it in by half the border width
            // keeps the whole border inside the stripe; with left 22 and border 2, x is 23.
            float lineX = lineRect.left + (borderWidth2 / 2.0f);
            Canvas canvas2 = canvas;
            canvas2.drawLine(lineX, lineRect.top, lineX, lineRect.bottom, paint);
            MapLog.debug(logTag + " createBitmap --> leftLine: (" + lineX + ":" + lineRect.top + ", " + lineX + ":" + lineRect.bottom + ")");
            float lineX2 = lineRect.right - (borderWidth2 / 2.0f);
            canvas2.drawLine(lineX2, lineRect.top, lineX2, lineRect.bottom, paint);
            StringBuilder sb = new StringBuilder();
            sb.append(logTag);
            sb.append(" createBitmap --> rightLine: (");
            sb.append(lineX2);
            sb.append(":");
            sb.append(lineRect.top);
            sb.append(", ");
            sb.append(lineX2);
            sb.append(":");
            sb.append(lineRect.bottom);
            sb.append(")");
            MapLog.debug(sb.toString());
        }
        if (arrowTexture != null) {
            paint.reset();
            int originBitmapWidth = arrowTexture.getWidth();
            int originBitmapHeight = arrowTexture.getHeight();
            float tScaleBitmap = (((float) originBitmapWidth) * 1.0f) / ((float) originBitmapHeight);
            MapLog.debug(logTag + " createBitmap --> originBitmapWidth: " + originBitmapWidth + ", originBitmapHeight: " + originBitmapHeight + ", tScaleBitmap: " + tScaleBitmap);
            float targetBitmapWidth = 0.0f;
            float targetBitmapHeight = 0.0f;
            // The arrow box is at most three quarters of the line width and also leaves room for
            // both borders; if the borders use up the whole width, maxSize is not positive and the
            // three-quarter size is used. Example: width 20, border 2 gives min(16, 15) = 15.
            float fixMaxSize = ((float) lineWidth2) * 0.75f;
            float maxSize = Math.min(((float) lineWidth2) - (borderWidth2 * 2.0f), fixMaxSize);
            if (maxSize <= 0.0f) {
                targetBitmapHeight = fixMaxSize;
            } else {
                targetBitmapHeight = maxSize;
            }
            // Keeps the aspect ratio: a tall image (ratio below 1) gets height 15 and width 15 ×
            // ratio, while a wide one gets width 15 and height 15 / ratio, so a 30×20 arrow
            // becomes 15×10.
            if (tScaleBitmap < 1.0f) {
                targetBitmapWidth = targetBitmapHeight * tScaleBitmap;
            } else {
                targetBitmapWidth = targetBitmapHeight;
                targetBitmapHeight = targetBitmapWidth / tScaleBitmap;
            }
            MapLog.debug(logTag + " createBitmap --> targetBitmapWidth: " + targetBitmapWidth + ", targetBitmapHeight: " + targetBitmapHeight);
            // Centers the scaled arrow in the square; 15×10 inside 64 gives left 24.5 and top 27.
            float left = (((float) squareLength) - targetBitmapWidth) / 2.0f;
            float top = (((float) squareLength) - targetBitmapHeight) / 2.0f;
            Matrix matrix = new Matrix();
            float scale = (1.0f * targetBitmapWidth) / ((float) originBitmapWidth);
            MapLog.debug(logTag + " createBitmap --> left: " + left + ", top: " + top + ", scale: " + scale);
            // Scale is applied before translation so the offset stays in destination pixels and is
            // not itself scaled; a 30-pixel source drawn at 15 uses scale 0.5.
            matrix.postScale(scale, scale);
            matrix.postTranslate(left, top);
            canvas.drawBitmap(arrowTexture, matrix, paint);
        }
        MapLog.debug(logTag + " createBitmap end ==================================");
        // In the example the second element is 64; since squareLength is not below lineWidth2, it
        // is normally the square's edge.
        return new Pair<>(lineBitmap, Float.valueOf((float) Math.max(squareLength, lineWidth2)));
    }

    public static Bitmap createCircleBitmap(int color, int borderColor) {
        Object[] objArr = {Integer.valueOf(color), Integer.valueOf(borderColor)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b7519c68a740e57bf9c3c08f5439a14a", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b7519c68a740e57bf9c3c08f5439a14a");
        }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle's edge.
        Paint mCirclePaint = new Paint(1);
        mCirclePaint.setColor(color);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // Radius 8 at center (8, 8) touches all four sides of the 16-pixel bitmap, and the corners
        // keep the new bitmap's transparent pixels.
        new Canvas(bitmap).drawCircle(8.0f, 8.0f, 8.0f, mCirclePaint);
        return bitmap;
    }
}
