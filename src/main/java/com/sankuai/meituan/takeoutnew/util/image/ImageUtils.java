package com.sankuai.meituan.takeoutnew.util.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes bitmaps. A decode that runs out of memory gives null rather than failing the caller.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static Bitmap decodeResource(Resources resources, int resId) {
        try {
            return BitmapFactory.decodeResource(resources, resId);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap getBitmap(Resources resources, int resId) {
        return decodeResource(resources, resId);
    }

    public static Bitmap loadImage(Resources resources, int resId) {
        return decodeResource(resources, resId);
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        return decodeBytes(data, offset, length, null);
    }

    public static Bitmap decodeBytes(byte[] data, int offset, int length, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeByteArray(data, offset, length, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeStream(InputStream in) {
        return decodeStream(in, null, null);
    }

    public static Bitmap decodeStream(InputStream in, android.graphics.Rect outPadding, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeStream(in, outPadding, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
