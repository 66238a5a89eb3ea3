/*
 * Shrinks an image file toward a byte limit and reports the resulting path through a
 * CompressCallback. compress skips the work when the input is already small enough or the output
 * file already exists. Otherwise it decodes the input at a sample size chosen by computeSize and
 * re-encodes it as JPEG at falling quality until it fits. The three fields are set once in the
 * constructor and only read afterwards.
 */
package com.meituan.android.identifycardrecognizer.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 *    -- 质量压缩
 *    -- 适当的缩放
 *    -- 释放Bitmap
 *
 */
public final class ImageCompressor {

    private String inputPath;  //  输入文件本地路径.
    private long minSize;      //  输出文件压缩大小.
    private String outputPath; //  输出文件本地路径.

    private static final int DEFAULT_MIN_SIZE = 10;  //  最小阈值

    public ImageCompressor(String inputPath, String outputPath, long minSize) {

        // Limits below 10 KB are raised to 10 * 1024 = 10240 bytes, so a request of 5000 keeps
        // 10240.
        if (minSize < DEFAULT_MIN_SIZE * 1024) {
            this.minSize = DEFAULT_MIN_SIZE * 1024;
        } else {
            this.minSize = minSize;
        }

        this.outputPath = outputPath;

        this.inputPath = inputPath;
    }

    public final void compress(CompressCallback callback) {

        /**
         *  1. 先检查原始尺寸是否已经满足条件, 则直接进行回调接口.
         */
        File file = new File(inputPath);
        FileInputStream fis = null;
        try {
            // available() on a freshly opened file stream stands in for the file size. If opening
            // or reading fails, the error is logged and compression still goes ahead below.
            fis = new FileInputStream(file);
            if (fis.available() < minSize) {
                if (callback != null) {
                    // Input already under the limit: both callback arguments are the input path
                    // and no output file is written.
                    callback.onSuccess(inputPath, inputPath);
                }
                return;
            }
        } catch (Exception e) {
            Analytics.logCustom("", new Analytics.AnalyseErrorBuilder().put("scene", "Engine_compress").put("message", e.getMessage()).params);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Analytics.logCustom("", new Analytics.AnalyseErrorBuilder().put("scene", "Engine_compress").put("message", e.getMessage()).params);
                }
            }
        }

        /**
         *  2. 输出文件已存在则直接回调, 否则按采样率解码后逐步降低 JPEG 质量进行压缩.
         */
        FileOutputStream fos = null;
        ByteArrayOutputStream baos = null;
        try {

            File outputFile = new File(outputPath);
            // An existing output file is reported as the result without being checked against the
            // limit.
            if (outputFile.isFile() && outputFile.exists()) {
                if (callback != null) {
                    callback.onSuccess(inputPath, outputPath);
                }
                return;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only fills outWidth and outHeight, so computeSize can pick a
            // sample size before the full bitmap is loaded.
            options.inJustDecodeBounds = true;
            ImageUtils.decodeFile(inputPath, options);
            options.inSampleSize = computeSize(options);
            options.inJustDecodeBounds = false;
            Bitmap tempBmp = ImageUtils.decodeFile(inputPath, options);

            baos = new ByteArrayOutputStream();
            // Quality steps through 90, 80, 70, 60, 50, and the first encoding at or under minSize
            // wins. If none fits, the quality-50 bytes are still written.
            int quality = 90;
            do {
                baos.reset();
                tempBmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                new StringBuilder().append(quality).append("").append((baos.toByteArray().length / 1024));
                if (baos.toByteArray().length <= minSize) {
                    break;
                }
                quality -= 10;
            } while (quality >= 50);

            // The bitmap is recycled once its bytes are held in baos, so it must not be touched
            // after this point.
            tempBmp.recycle();

            fos = new FileOutputStream(outputPath);
            fos.write(baos.toByteArray());
            fos.flush();

            if (callback != null) {
                callback.onSuccess(inputPath, outputPath);
            }
        } catch (Exception e) {
            Analytics.logCustom("", new Analytics.AnalyseErrorBuilder().put("scene", "Engine_compress").put("message", e.getMessage()).params);
            if (callback != null) {
                // Any failure ends here, including a decode that leaves tempBmp null. No success
                // callback follows.
                callback.onFailure(inputPath, e);
            }
        } finally {

            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    Analytics.logCustom("", new Analytics.AnalyseErrorBuilder().put("scene", "Engine_compress").put("message", e.getMessage()).params);
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Analytics.logCustom("", new Analytics.AnalyseErrorBuilder().put("scene", "Engine_compress").put("message", e.getMessage()).params);
                }
            }

        }

    }

    /**
     * Odd sides are rounded up to even, then the short-to-long ratio picks the rule. For 3000x4000
     * the ratio is 0.75 and the long side 4000 is under 4990, giving 2. For 1080x2400 the ratio
     * 0.45 reaches the last branch: ceil(2400 / (1280 / 0.45)) = ceil(0.84) = 1.
     */
    private int computeSize(BitmapFactory.Options options) {
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        int inSimpleSize;
        srcWidth = (srcWidth & 1) == 1 ? srcWidth + 1 : srcWidth;
        srcHeight = (srcHeight & 1) == 1 ? srcHeight + 1 : srcHeight;

        int longSide = Math.max(srcWidth, srcHeight);
        int shortSide = Math.min(srcWidth, srcHeight);

        double scale = ((double) shortSide / longSide);
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                inSimpleSize = 1;
            } else if (longSide < 4990) {
                inSimpleSize = 2;
            } else if (longSide < 10240) {
                inSimpleSize = 4;
            } else {
                // A long side of 12800 gives 12800 / 1280 = 10.
                inSimpleSize = longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            // 1080x1920 has ratio exactly 0.5625 and lands here, giving 1920 / 1280 = 1. The zero
            // check keeps long sides under 1280 at 1 rather than 0.
            inSimpleSize = longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            inSimpleSize = (int) Math.ceil(longSide / (1280.0 / scale));
        }

        new StringBuilder("computeSize:").append(String.valueOf(inSimpleSize));

        return inSimpleSize;
    }

}
