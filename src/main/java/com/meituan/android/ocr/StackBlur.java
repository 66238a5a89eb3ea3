/*
 * Produces a blurred, shrunken copy of a bitmap using a stack blur. After scaling down, the pixels
 * go through two sliding-window passes. The row pass reads the packed pixel array and writes
 * per-channel results into r, g and b. The column pass reads those arrays and writes final colors
 * back into the pixel array, keeping each pixel's alpha byte. The returned bitmap stays at the
 * reduced size.
 */
package com.meituan.android.ocr;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Array;

public final class StackBlur {
    public static ChangeQuickRedirect redirectPatch;

    public static Bitmap blur(Bitmap bitmap, float scale, int radius) {
        Object[] objArr = {bitmap, Float.valueOf(0.08f), Integer.valueOf(1)};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        // The scale and radius arguments are not used: the bitmap is always scaled by 0.08 and blurred with radius 1.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.round(((float) bitmap.getWidth()) * 0.08f), Math.round(((float) bitmap.getHeight()) * 0.08f), false);
        // The mutable copy is what allows setPixels at the end.
        Bitmap blurred = small.copy(small.getConfig(), true);
        int w = blurred.getWidth();
        int h = blurred.getHeight();
        int wh = w * h;
        int[] pix = new int[wh];
        blurred.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        // Holds where the entering pixel lies: a column index per column in the row pass, then a
        // row offset per row in the column pass, hence max(w, h) entries.
        int[] vmin = new int[Math.max(w, h)];
        // Radius 1 weights the three window pixels 1, 2, 1, totalling 4, so dv turns a weighted
        // sum into an average. Its 1024 entries cover the largest sum, 255 * 4 = 1020.
        int[] dv = new int[1024];
        for (int i = 0; i < 1024; i++) {
            dv[i] = i / 4;
        }
        int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, new int[]{3, 3});
        int yi = 0;
        int yw = 0;
        for (int y = 0; y < h; y++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            // Primes the window for the row's first pixel, repeating the left edge: the slots take
            // pixels 0, 0 and 1. With reds 10 and 20, rsum = 10 + 2*10 + 20 = 50, so the first
            // output is dv[50] = 12. Slots at or left of center feed the out sums; the right slot
            // feeds the in sums.
            for (int i = -1; i <= 1; i++) {
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + 1];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                int rbs = 2 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackpointer = 1;
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                // Slides the window one step: remove the outgoing half from the sum, overwrite the
                // oldest slot with the entering pixel and add it to the in sums and the sum. Then
                // advance the pointer so the new center moves from the in sums to the out sums.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[(stackpointer - 1 + 3) % 3];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (y == 0) {
                    // The entering pixel for output x is x + 2, clamped to the last column so the
                    // right edge repeats; filled on row 0 only, since every row uses the same
                    // columns.
                    vmin[x] = Math.min(x + 1 + 1, wm);
                }
                int p = pix[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % 3;
                int[] nextSir = stack[stackpointer % 3];
                routsum += nextSir[0];
                goutsum += nextSir[1];
                boutsum += nextSir[2];
                rinsum -= nextSir[0];
                ginsum -= nextSir[1];
                binsum -= nextSir[2];
                yi++;
            }
            yw += w;
        }
        for (int x = 0; x < w; x++) {
            // yp starts one row above the top, so priming reads row 0 twice and then row 1,
            // repeating the top edge.
            int yp = -w;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            for (int i = -1; i <= 1; i++) {
                int index = Math.max(0, yp) + x;
                int[] sir = stack[i + 1];
                sir[0] = r[index];
                sir[1] = g[index];
                sir[2] = b[index];
                int rbs = 2 - Math.abs(i);
                rsum += r[index] * rbs;
                gsum += g[index] * rbs;
                bsum += b[index] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // Stopping at hm keeps yp on the last row, so a one-row image reads row 0 for all
                // three slots.
                if (i < hm) {
                    yp += w;
                }
            }
            int index = x;
            int stackpointer = 1;
            for (int y = 0; y < h; y++) {
                // pix still holds the original pixels because the row pass wrote only to r, g and
                // b, so masking with ~0xffffff keeps the original alpha.
                pix[index] = pix[index] & ~0xffffff | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[(stackpointer - 1 + 3) % 3];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // Row offset of the entering row, y + 2 clamped to the last row; computed in
                    // column 0 and reused by the later columns.
                    vmin[y] = Math.min(y + 2, hm) * w;
                }
                int p = vmin[y] + x;
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % 3;
                int[] nextSir = stack[stackpointer];
                routsum += nextSir[0];
                goutsum += nextSir[1];
                boutsum += nextSir[2];
                rinsum -= nextSir[0];
                ginsum -= nextSir[1];
                binsum -= nextSir[2];
                index += w;
            }
        }
        Bitmap result = blurred;
        result.setPixels(pix, 0, w, 0, 0, w, h);
        return result;
    }
}
