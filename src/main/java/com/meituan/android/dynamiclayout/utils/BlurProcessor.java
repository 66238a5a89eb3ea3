package com.meituan.android.dynamiclayout.utils;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Blurs one bitmap; the result is kept in blurredBitmap.
 */
public final class BlurProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Bitmap sourceBitmap;
    public final Blurrer blurrer = new BoxBlurrer();
    public Bitmap blurredBitmap;

    public BlurProcessor(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public interface Blurrer {
        Bitmap blur(Bitmap source, int radius);
    }

    /**
     * A box blur run twice over rows and columns, close to a gaussian blur of the same radius.
     */
    static final class BoxBlurrer implements Blurrer {
        @Override
        public Bitmap blur(Bitmap source, int radius) {
            int width = source.getWidth();
            int height = source.getHeight();
            int[] pixels = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
            if (radius > 0) {
                int[] buffer = new int[pixels.length];
                for (int pass = 0; pass < 2; pass++) {
                    blurLines(pixels, buffer, width, height, 1, width, radius);
                    blurLines(buffer, pixels, height, width, width, 1, radius);
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }

        /**
         * Averages each pixel with its neighbours within radius along lines of length count;
         * step moves along a line and lineStep from one line to the next.
         */
        private static void blurLines(int[] in, int[] out, int count, int lines, int step, int lineStep, int radius) {
            for (int line = 0; line < lines; line++) {
                int base = line * lineStep;
                for (int i = 0; i < count; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int k = Math.max(0, i - radius); k <= Math.min(count - 1, i + radius); k++) {
                        int c = in[base + k * step];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                    out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
        }
    }
}
