package com.sankuai.meituan.android.knb.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Reads a picture a web page chose: decoded at the size the page asked for, and the rotation that
 * turns it upright.
 */
public final class KNBImageUtil {

    private KNBImageUtil() {
    }

    /**
     * The file decoded and scaled to width x height (bounds holds its own size, from a bounds-only
     * decode); null when the file can't be decoded.
     */
    public static Bitmap createBitmap(int width, int height, BitmapFactory.Options bounds, File file) {
        if (file == null || width <= 0 || height <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        try {
            Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (decoded == null || (decoded.getWidth() == width && decoded.getHeight() == height)) {
                return decoded;
            }
            return Bitmap.createScaledBitmap(decoded, width, height, true);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The rotation its EXIF orientation asks for; null when it needs none or can't be read. */
    public static Matrix scaleByExifInterface(File file) {
        int degrees;
        try {
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return null;
            }
        } catch (IOException e) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return matrix;
    }
}
