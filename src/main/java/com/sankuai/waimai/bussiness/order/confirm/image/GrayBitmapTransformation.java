/*
 * Produces a greyscale copy of a bitmap for the image loader by drawing it through a
 * zero-saturation colour filter onto a new bitmap. Before doing its own work, transform makes two
 * PatchProxy checks in turn, first with its own static changeRedirect and then with the one on
 * OrderNavigationUtils. If either check returns true, transform returns the dispatched result.
 */
package com.sankuai.waimai.bussiness.order.confirm.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.bussiness.order.base.OrderNavigationUtils;

/**
 * 灰化处理
 */
public class GrayBitmapTransformation implements BitmapTransformation{

    public static ChangeQuickRedirect changeRedirect;

    /**
     * Returns a new bitmap of the source's pixel size and leaves the source untouched; a null
     * source is returned as null.
     */
    @Override
    public Bitmap transform(Bitmap bitmap, int width, int height) {
        Object[] objArr = {bitmap, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71ac8ac996c43dc43046cf25b481dc6a", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71ac8ac996c43dc43046cf25b481dc6a");
        }
        Object[] grayObjArr = {bitmap};
        // Unlike the check above, this second check uses a null target and the static flag, and it
        // runs on every call before the null test.
        ChangeQuickRedirect grayChangeQuickRedirect = OrderNavigationUtils.changeRedirect;
        if (PatchProxy.isSupport(grayObjArr, null, grayChangeQuickRedirect, true, "c718b78dec732c2ef84eb63a8f1c23d0", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(grayObjArr, null, grayChangeQuickRedirect, true, "c718b78dec732c2ef84eb63a8f1c23d0");
        }
        if (bitmap != null) {
            Paint paint = new Paint();
            int bitmapHeight = bitmap.getHeight();
            // RGB_565 has no alpha channel and uses half the memory of ARGB_8888, so any
            // transparency in the source is lost in the copy.
            Bitmap grayBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmapHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(grayBitmap);
            ColorMatrix colorMatrix = new ColorMatrix();
            // 饱和度为 0 即灰度
            colorMatrix.setSaturation(0.0f);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // Drawn at the origin with no scaling, so the copy's pixels line up one to one with
            // the source's.
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            return grayBitmap;
        }
        return bitmap;
    }
}
