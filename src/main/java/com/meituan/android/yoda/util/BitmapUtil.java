package com.meituan.android.yoda.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Pictures of the verification pages made from raw frames.
 */
public class BitmapUtil {

    /** A width x height picture of a frame of three bytes a pixel (red, green, blue), row by row. */
    public static Bitmap createBitmap(byte[] frame, int height, int width) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length && i * 3 + 2 < frame.length; i++) {
            pixels[i] = Color.rgb(frame[i * 3] & 0xff, frame[i * 3 + 1] & 0xff, frame[i * 3 + 2] & 0xff);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
