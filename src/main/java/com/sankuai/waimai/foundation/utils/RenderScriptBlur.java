/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur and returns the same bitmap object,
 * which now holds the blurred pixels.
 */
package com.sankuai.waimai.foundation.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 高斯模糊工具类
 */
public final class RenderScriptBlur {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The annotation only silences lint; it does not stop a call on an older platform.
     */
    @TargetApi(18)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        if (PatchProxy.isSupport(new Object[]{context, bitmap, radius}, null, changeQuickRedirect, true, "3fdc7216ee48753f8c2df8e6473e9cda", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, bitmap, radius}, null, changeQuickRedirect, true, "3fdc7216ee48753f8c2df8e6473e9cda");
        }
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            // The input is read straight from the bitmap and the output gets the same type, so the
            // blur writes an equally sized buffer whose pixels are then copied back over the
            // source bitmap.
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());

            // U8_4 expects four 8-bit channels per pixel, as in ARGB_8888 bitmaps; setRadius
            // accepts only values above 0 and up to 25 and throws otherwise.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(bitmap);

        } finally {
            // 无论成功与否都释放 RenderScript 资源，异常继续向上抛出
            if (rs != null) {
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }

        return bitmap;
    }
}
