/*
 * Loads an icon URL through the platform image loader and, on success, reshapes the bitmap and
 * puts it on the target view. loadIcon starts the request with the given Activity as context.
 * onSuccess passes the bitmap through transformBitmap, which can crop to ratios from the top-left
 * and then either fit the image to bounds or stretch it to an exact size. onFailure shows a
 * placeholder only when one was configured. Any exception during the transformation is logged and
 * the untransformed bitmap is used instead.
 */
package com.sankuai.waimai.business.page.home.head.livetiles.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.page.home.utils.BitmapUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

public final class LiveTileImageLoader {
    public static ChangeQuickRedirect patchRedirect;

    public static void loadIcon(final IconConfig config, final Activity activity) {
        if (PatchProxy.isSupport(new Object[] {config, activity}, null, patchRedirect, true, "a0b57aa68343bd0427e7aef24ea227f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {config, activity}, null, patchRedirect, true, "a0b57aa68343bd0427e7aef24ea227f5");
            return;
        }
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
        request.context = activity;
        request.url = config.imageUrl;
        request.load(new ImageConfig.ImageLoadCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[] {bitmap}, this, patchRedirect, false, "f9c0a93563d6f8331793089c67913c72", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {bitmap}, this, patchRedirect, false, "f9c0a93563d6f8331793089c67913c72");
                    return;
                }
                // transformBitmap does not throw to this point: on any exception it returns the
                // bitmap it was given.
                Bitmap transformed = transformBitmap(bitmap, config);

                // An ImageView shows the bitmap as its content; any other view gets it as a
                // background drawable, which fills the view's bounds.
                if (config.targetView instanceof ImageView) {
                    ((ImageView) config.targetView)
                            .setImageBitmap(transformed);
                } else {
                    config.targetView.setBackgroundDrawable(
                            new BitmapDrawable(activity.getResources(), transformed));
                }
            }

            @Override
            public final void onFailure() {
                if (PatchProxy.isSupport(new Object[] {}, this, patchRedirect, false, "eebf94cd9a364e39cb7c57fdafd1345d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] {}, this, patchRedirect, false, "eebf94cd9a364e39cb7c57fdafd1345d");
                    return;
                }
                // The placeholder is set as the background even on an ImageView; with the default
                // -1, a failure leaves the view unchanged.
                if (config.placeholderResId > 0) {
                    config.targetView.setBackgroundDrawable(
                            ContextCompat.getDrawable(activity, config.placeholderResId));
                }
            }
        });
    }

    /**
     * The steps run in a fixed order: crop first, then at most one of fit-to-bounds or exact size,
     * with fitToBounds taking precedence when both are configured.
     */
    static Bitmap transformBitmap(Bitmap bitmap, IconConfig config) {
        if (PatchProxy.isSupport(new Object[] {bitmap, config}, null, patchRedirect, true, "fa1c61cba43461db21f2d684ec0b9e02", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[] {bitmap, config}, null, patchRedirect, true, "fa1c61cba43461db21f2d684ec0b9e02");
        }
        try {
            Bitmap tempBitmap = bitmap;
            if (config.cropToRatio) {
                // The crop keeps the top-left region: a 400x200 bitmap with ratios 0.5 and 1.0
                // becomes 200x200. A ratio that makes a side zero, or larger than the bitmap,
                // makes createBitmap throw, and the catch then returns the original bitmap.
                tempBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        (int) (bitmap.getWidth() * config.cropWidthRatio),
                        (int) (bitmap.getHeight() * config.cropHeightRatio));
            }
            Bitmap resultBitmap;
            if (config.fitToBounds) {
                int boundWidth = config.boundWidth;
                int boundHeight = config.boundHeight;
                // The scaling step first consults the redirect on BitmapUtils; if that takes the
                // call, its bitmap becomes the result and the local scaling below is skipped.
                if (PatchProxy.isSupport(new Object[] {tempBitmap, boundWidth, boundHeight, (byte) 0}, null, BitmapUtils.patchRedirect, true, "f5c7cacad61b04a00a873a7fe4373cdf", 4611686018427387904L)) {
                    resultBitmap = (Bitmap) PatchProxy.accessDispatch(new Object[] {tempBitmap, boundWidth, boundHeight, (byte) 0}, null, BitmapUtils.patchRedirect, true, "f5c7cacad61b04a00a873a7fe4373cdf");
                } else {
                    if (tempBitmap == null) {
                        throw new IllegalStateException("bitmap cannot be null");
                    }
                    // When both bounds are zero there is no scaling, and the cropped bitmap is
                    // returned as it is.
                    if (boundWidth != 0 || boundHeight != 0) {
                        int width = tempBitmap.getWidth();
                        int height = tempBitmap.getHeight();
                        // 只给出一边时按该边等比缩放，两边都给出时取较大的缩放比
                        float scale;
                        if (boundHeight > 0 && boundWidth == 0) {
                            scale = (float) boundHeight / height;
                        } else if (boundWidth > 0 && boundHeight == 0) {
                            scale = (float) boundWidth / width;
                        } else {
                            // Example: a 200x100 bitmap with bounds 100x80 gives a width scale of
                            // 0.5 and a height scale of 0.8. The larger, 0.8, wins and yields
                            // 160x80, which covers both bounds and can exceed one of them. With
                            // only boundWidth 100, the scale is 0.5, giving 100x50.
                            float widthScale = (float) boundWidth / width;
                            scale = (float) boundHeight / height;
                            if (!(scale > widthScale)) {
                                scale = widthScale;
                            }
                        }
                        Matrix matrix = new Matrix();
                        // Using the same factor on both axes keeps the aspect ratio, and the
                        // filter flag set to true smooths the resampled pixels.
                        matrix.postScale(scale, scale);
                        resultBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
                    } else {
                        resultBitmap = tempBitmap;
                    }
                }
            } else if (config.imageWidth > 0 && config.imageHeight > 0) {
                int imageWidth = config.imageWidth;
                int imageHeight = config.imageHeight;
                if (PatchProxy.isSupport(new Object[] {tempBitmap, (byte) 0, imageWidth, imageHeight}, null, BitmapUtils.patchRedirect, true, "0ab3b228f562d33bda1ace2c2a71dde1", 4611686018427387904L)) {
                    resultBitmap = (Bitmap) PatchProxy.accessDispatch(new Object[] {tempBitmap, (byte) 0, imageWidth, imageHeight}, null, BitmapUtils.patchRedirect, true, "0ab3b228f562d33bda1ace2c2a71dde1");
                } else {
                    float width = tempBitmap.getWidth();
                    float height = tempBitmap.getHeight();
                    Matrix matrix = new Matrix();
                    // The axes scale independently, so the aspect ratio can change: 100x100
                    // resized to 120x60 scales by 1.2 and 0.6. Dividing by float widths keeps
                    // fractions such as 0.6 from truncating to zero.
                    matrix.postScale(imageWidth / width, imageHeight / height);
                    resultBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
                }
            } else {
                resultBitmap = tempBitmap;
            }
            // 回收中间生成的裁切图
            if (resultBitmap != tempBitmap && tempBitmap != bitmap && !tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }
            return resultBitmap;
        } catch (Exception e) {
            LogUtils2.logException(e);
            return bitmap;
        }
    }
}
