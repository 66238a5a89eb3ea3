package com.sankuai.waimai.platform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks local images: decodes a file down-sampled to fit a width and height, and writes it back
 * or hands its JPEG bytes on.
 */
public final class ImageCompressor {

    private static final int QUALITY = 90;

    private ImageCompressor() {
    }

    /** The image at path, down-sampled (by powers of two) until it fits maxWidth x maxHeight. */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The image at path fitted to maxWidth x maxHeight, as JPEG bytes; null when it can't be read. */
    public static byte[] compressToBytes(String path, int maxWidth, int maxHeight) {
        Bitmap bitmap = scaled(decodeBitmap(path, maxWidth, maxHeight), maxWidth, maxHeight);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        return out.toByteArray();
    }

    /** Writes the file image at uri back, fitted to maxWidth x maxHeight, in the given format. */
    public static boolean compressImage(Uri uri, Bitmap.CompressFormat format, int maxWidth, int maxHeight) {
        String path = uri == null ? null : uri.getPath();
        Bitmap bitmap = scaled(decodeBitmap(path, maxWidth, maxHeight), maxWidth, maxHeight);
        if (bitmap == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(format, QUALITY, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static Bitmap scaled(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
