// Stand-in for the image manager's decoder (its decode package holds only the first commit's
// decode tasks): decodes a task's image with Android, sampled down to the asked size and turned
// by its rotation; the source bytes kept in memory by key.
package com.dianping.imagemanager.image.loader.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.dianping.imagemanager.image.cache.memory.MemoryBytesCache;
import com.dianping.imagemanager.image.loader.decode.task.DecodeTask;
import com.dianping.imagemanager.utils.downloadphoto.DownloadedPhoto;

public final class ImageDecoder {

    public static DownloadedPhoto decode(DecodeTask task, int decodeType, String url, int width, int height,
                                         Bitmap.Config config) {
        if (!task.isAvailable()) {
            return new DownloadedPhoto(task.errorCode);
        }
        BitmapFactory.Options bounds = task.getBounds();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config != null ? config : Bitmap.Config.ARGB_8888;
        options.inSampleSize = 1;
        while (width > 0 && height > 0 && bounds.outWidth / (options.inSampleSize * 2) >= width
                && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = task.decodeBitmap(options);
        if (bitmap == null) {
            return new DownloadedPhoto(10001);
        }
        int rotation = task.getRotation();
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        DownloadedPhoto photo = new DownloadedPhoto(0);
        photo.success = true;
        photo.bitmap = bitmap;
        photo.width = bitmap.getWidth();
        photo.height = bitmap.getHeight();
        photo.dataSize = bitmap.getByteCount();
        photo.imageType = task.getImageInfo();
        return photo;
    }

    public byte[] getSourceBytes(String key) {
        return MemoryBytesCache.InstanceHolder.INSTANCE.get(key);
    }
}
