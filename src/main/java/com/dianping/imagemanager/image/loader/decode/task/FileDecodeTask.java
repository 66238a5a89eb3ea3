/*
 * Decodes an image stored in a file, built from a path from which a File is also derived.
 * isAvailable first checks the path (10004 if empty) and then that it names an existing regular
 * file (10009). Decoding, bounds and type detection go through the path. Raw bytes are served from
 * a shared in-memory cache keyed by path, which is filled from disk on a miss. Rotation comes from
 * the file's Exif orientation read through ExifInterface.
 */
package com.dianping.imagemanager.image.loader.decode.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.dianping.imagemanager.image.cache.memory.MemoryBytesCache;
import com.dianping.imagemanager.utils.FileUtils2;
import com.dianping.imagemanager.utils.ImageInfoUtils;
import com.dianping.imagemanager.utils.ImageInfoUtils.ImageType;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;

import java.io.File;

/**
 * 从文件中读取图片数据的解码任务，可使用的数据在构造函数中给出
 */
public final class FileDecodeTask extends DecodeTask {
    /**
     * 文件的路径
     */
    public String path;
    /**
     * 文件对象
     */
    public File file;

    public FileDecodeTask(String path) {
        this.path = path;
        // A null path leaves file null, but isAvailable already stops such a task as an empty path
        // with 10004.
        file = path != null ? new File(path) : null;
        // Source type 0 marks a file source; ByteArrayDecodeTask uses 1.
        sourceType = 0;
    }

    @Override
    public final boolean isAvailable() {
        if (TextUtils.isEmpty(path)) {
            errorCode = 10004;
            return false;
        }

        if (file == null || !file.exists() || !file.isFile()) {
            errorCode = 10009;
            return false;
        }

        return true;
    }

    @Override
    public final ImageType getImageInfo() {
        return ImageInfoUtils.getImageType(path);
    }

    @Override
    public final byte[] getBytes(boolean isKeepData) {
        // Bytes are shared through the cache keyed by path, so a repeated request for the same
        // path skips the disk read; isKeepData is not consulted.
        byte[] result = MemoryBytesCache.InstanceHolder.INSTANCE.get(path);
        if (result == null) {
            result = FileUtils2.readAllBytes(file);
            // A failed read yields null and is not cached, so the next call tries the disk again.
            if (result != null) {
                MemoryBytesCache.InstanceHolder.INSTANCE.put(path, result);
            }
        }
        return result;
    }

    @Override
    public final Options getBounds() {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        ImageUtils.decodeFile(path, options);
        return options;
    }

    @Override
    public final Bitmap decodeBitmap(Options options) {
        return ImageUtils.decodeFile(path, options);
    }

    @Override
    public final int getRotation() {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag defaults to normal orientation, which, like any code not listed below,
            // leaves rotation at 0.
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (Throwable e) {
            // Any failure, such as an unreadable file, is logged and the method returns 0.
            e.printStackTrace();
        }
        return rotation;
    }
}
