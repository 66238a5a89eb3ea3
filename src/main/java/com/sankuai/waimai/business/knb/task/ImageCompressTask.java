/*
 * Turns picked image files into entries for a JavaScript callback, doing the work in the
 * background thread of an AsyncTask. The constructor stores the callback and a result object.
 * doInBackground hands its arguments to compress, which reads only the first CompressParams and
 * fills that same result object with images or errorMsg. Each file is measured, possibly
 * downscaled and rotated, then emitted as a base64 JPEG data URI or a media URL, plus EXIF
 * orientation and location. onPostExecute sends the returned object to the callback on the main
 * thread.
 */
package com.sankuai.waimai.business.knb.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.dianping.titans.js.JsCallback;
import com.dianping.titans.utils.MediaUrlBuilder;
import com.dianping.titansmodel.ChooseImageResult;
import com.dianping.titansmodel.apimodel.ButtonAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.image.KNBImageUtil;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;
import com.sankuai.waimai.business.knb.model.ImageChooseItem;
import com.sankuai.waimai.business.knb.model.ImageChooseResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The result type is the object passed in as request, so the object the caller supplied is the one
 * filled and delivered.
 */
public final class ImageCompressTask extends AsyncTask<ImageCompressTask.CompressParams, Void, ChooseImageResult> {
    /**
     * Only the first instance given to the task is read. Null files or an empty list yields an
     * error message, and config may be null, which skips all resizing and keeps the URL output.
     */
    public static final class CompressParams {
        public List<File> files;
        public ButtonAdapter config;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageCompressTask(JsCallback<ChooseImageResult> callback, ImageChooseResult request) {
        // When PatchProxy reports support, the call goes to PatchProxy.accessDispatch and the body
        // below is skipped, so neither field is set.
        if (PatchProxy.isSupport(new Object[]{callback, request}, this, changeQuickRedirect, false, "01cee0f08dcd979976c67214d5d60045", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{callback, request}, this, changeQuickRedirect, false, "01cee0f08dcd979976c67214d5d60045");
            return;
        }
        this.callback = callback;
        this.request = request;
    }

    public JsCallback<ChooseImageResult> callback;

    public ImageChooseResult request;

    /**
     * Returns request unchanged when no params are given. Files that are null, missing or not
     * regular files are dropped, so images can be shorter than the file list.
     */
    private ChooseImageResult compress(CompressParams... params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "1144af828f3875819aeceff116903a23", 4611686018427387904L)) {
            return (ChooseImageResult) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "1144af828f3875819aeceff116903a23");
        }
        if (params == null || params.length <= 0) {
            return this.request;
        }
        final CompressParams taskParams = params[0];
        if (taskParams.files == null || taskParams.files.size() <= 0) {
            this.request.errorMsg = "choose nothing.";
            return this.request;
        }

        final List<ImageChooseItem> results = new ArrayList<>();

        // 压缩图片
        for (File file : taskParams.files) {
            if (file == null || !file.exists() || !file.isFile()) {
                continue;
            }
            String filePath = file.getAbsolutePath();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, outWidth and outHeight report the source size, and the
            // later comparisons treat them as the original dimensions.
            opts.inJustDecodeBounds = true;
            Bitmap bm = ImageUtils.decodeFile(file.getAbsolutePath(), opts);
            int imageWidth = opts.outWidth;
            int imageHeight = opts.outHeight;
            int quality = 100;
            if (taskParams.config != null) {
                // Each limit is the larger of its two config fields. A limit of zero or less means
                // that side is unbounded.
                int maxWidth = Math.max(taskParams.config.j, taskParams.config.i);
                int maxHeight = Math.max(taskParams.config.h, taskParams.config.g);
                if (maxHeight > 0 || maxWidth > 0) {
                    // One ratio scales both sides, which keeps the aspect ratio. For example,
                    // 4000x3000 with both limits at 1000 gives ratios 0.25 and 0.333, so 0.25 is
                    // used and the result is 1000x750. The ratio is capped at 1, so the image is never enlarged.
                    double mRatio = maxWidth > 0 ? maxWidth / (double) imageWidth : Double.MAX_VALUE;
                    double hRatio = maxHeight > 0 ? maxHeight / (double) imageHeight : Double.MAX_VALUE;
                    double ratio = Math.min(1.0, Math.min(mRatio, hRatio));
                    imageWidth = (int) (imageWidth * ratio);
                    imageHeight = (int) (imageHeight * ratio);
                }
                // Runs whenever config is present, even with no limits, in which case the bitmap
                // is built at the full source size.
                bm = KNBImageUtil.createBitmap(imageWidth, imageHeight, opts, file);
                // Quality stays 100 unless config.f lies strictly between 0 and 100, so it is
                // always in the range 1 to 100.
                quality = taskParams.config.f > 0 && taskParams.config.f < 100 ? taskParams.config.f : quality;
                if (taskParams.config.e) {
                    Matrix matrix = KNBImageUtil.scaleByExifInterface(file);
                    if (matrix != null && bm != null) {
                        try {
                            // If rotation runs out of memory, the error is swallowed and the
                            // unrotated bitmap is kept.
                            bm = Bitmap.createBitmap(bm, 0, 0, imageWidth, imageHeight, matrix, true);
                        } catch (OutOfMemoryError ignore) {
                        }
                    }
                }
            }
            ImageChooseItem compressImageResult = new ImageChooseItem();
            // Reports the scaled size, not the source size, whatever the output form.
            compressImageResult.width = imageWidth;
            compressImageResult.height = imageHeight;
            if (taskParams.config != null && TextUtils.equals("base64", taskParams.config.k)) {
                // A missing bitmap still adds an entry with an empty data URI. The continue skips
                // name, orientation and location for that entry.
                if (bm == null) {
                    compressImageResult.data = String.format("data:image/jpeg;base64,%s", "");
                    results.add(compressImageResult);
                    continue;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                compressImageResult.data = String.format("data:image/jpeg;base64,%s", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
            } else {
                MediaUrlBuilder consumer = new MediaUrlBuilder(file);
                // Size parameters are added only when scaling changed that side. For example,
                // 4000x3000 scaled to 1000x750 adds both.
                if (imageHeight != opts.outHeight) {
                    consumer.param("maxHeight", String.valueOf(imageHeight));
                }
                if (imageWidth != opts.outWidth) {
                    consumer.param("maxWidth", String.valueOf(imageWidth));
                }
                // Always true, because quality is never below 1, so the URL always carries a
                // quality value.
                if (quality > 0) {
                    consumer.param("quality", String.valueOf(quality));
                }
                String data = consumer.build();
                // An empty URL drops the file entirely, unlike the base64 branch, which keeps an
                // empty entry.
                if (TextUtils.isEmpty(data)) continue;
                compressImageResult.data = data;
            }

            compressImageResult.orientation = readOrientation(filePath);
            compressImageResult.name = file.getName();
            final float[] latLong = new float[2];
            // An unreadable file or missing GPS tags leave latitude and longitude unset rather
            // than failing the item.
            try {
                if (new ExifInterface(filePath).getLatLong(latLong)) {
                    compressImageResult.latitude = String.valueOf(latLong[0]);
                    compressImageResult.longitude = String.valueOf(latLong[1]);
                }
            } catch (IOException ignore) {
            }
            results.add(compressImageResult);
        }
        // Replaces any images already on request, and is empty if every file was skipped.
        this.request.images = results.toArray(new ImageChooseItem[results.size()]);
        return this.request;
    }

    @Override
    public final ChooseImageResult doInBackground(CompressParams... params) {
        return compress(params);
    }

    /**
     * Maps EXIF orientation to clockwise degrees. A missing tag (-1), an unreadable file and any
     * other tag value, such as the mirrored ones, all give 0.
     */
    private int readOrientation(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, "a4bb99fd3279604df226b948a01664bc", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, "a4bb99fd3279604df226b948a01664bc")).intValue();
        }
        ExifInterface exif = null;
        int rotation = 0;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
        }
        if (exif != null) {
            int value = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (value) {
                case ExifInterface.ORIENTATION_ROTATE_90 /*6*/: {
                    rotation = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180 /*3*/: {
                    rotation = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270 /*8*/: {
                    rotation = 270;
                    break;
                }
            }
        }
        return rotation;
    }

    @Override
    public final void onPostExecute(ChooseImageResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "791fd8ace6fe5438aad9b12e1dfccb47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "791fd8ace6fe5438aad9b12e1dfccb47");
            return;
        }
        super.onPostExecute(result);
        this.callback.successCallback(result);
    }
}
