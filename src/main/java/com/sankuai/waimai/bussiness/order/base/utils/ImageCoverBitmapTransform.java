/*
 * Scales a bitmap to a requested size and paints a fixed translucent black over it, as an image
 * loader BitmapTransformation. The constructor fixes coverColor, and transform asks isTransparent
 * whether to return the input unchanged or build the covered copy. Each method first asks
 * PatchProxy.isSupport with the shared static patchRedirect; when that returns true, the call goes
 * to accessDispatch and the body is skipped.
 */
package com.sankuai.waimai.bussiness.order.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.foundation.utils.BitmapUtils;

public class ImageCoverBitmapTransform implements BitmapTransformation {
    public static ChangeQuickRedirect patchRedirect;
    public int coverColor;

    // The cover color is always 0x08000000 (translucent black); the argument is not used.
    public ImageCoverBitmapTransform(@ColorInt int color) {
        Object[] objArr = {134217728};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1eb3c3995dfa9ae5304a8fd893a8ff55", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1eb3c3995dfa9ae5304a8fd893a8ff55");
            return;
        }
        this.coverColor = 0;
        this.coverColor = 134217728;
    }

    @Override // com.sankuai.meituan.mtimageloader.utils.BitmapTransformation
    public Bitmap transform(Bitmap bitmap, int width, int height) {
        Object[] objArr = {bitmap, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "78251d66dd1c86e722889771bfca88d8", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "78251d66dd1c86e722889771bfca88d8");
        } else if (isTransparent()) {
            return bitmap;
        } else {
            Bitmap coveredBitmap = BitmapUtils.scaleBitmap(bitmap, width, height);
            // drawColor blends with SRC_OVER, so the low 0x08 alpha darkens each pixel slightly
            // instead of replacing it.
            new Canvas(coveredBitmap).drawColor(this.coverColor);
            return coveredBitmap;
        }
    }

    public boolean isTransparent() {
        // Division by 0x01000000 keeps the top byte: 0x08000000 / 0x01000000 = 8, so the fixed
        // cover color is not treated as transparent.
        return this.coverColor / 16777216 == 0;
    }
}
