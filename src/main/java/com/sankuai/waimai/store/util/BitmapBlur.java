/*
 * Blurs a bitmap in place with the RenderScript intrinsic Gaussian blur and returns that same
 * bitmap object. Its one method first offers its arguments to PatchProxy through the shared
 * quickRedirect field and returns the dispatched result when isSupport accepts them. Otherwise it
 * creates a RenderScript context, input and output allocations and a blur script, runs the blur,
 * copies the result over the source, and destroys all four objects in a finally block.
 */
package com.sankuai.waimai.store.util;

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
 * 图片模糊操作
 */
public final class BitmapBlur {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 此方法适用于API18及以上
     *
     * @param context 上下文
     * @param bitmap  模糊的原图
     * @param radius  模糊半径
     * @return 模糊结果写回原图并返回
     */
    @TargetApi(18)

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        Object[] params = {context, bitmap, Integer.valueOf(radius)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "3d364b78d435e9bf20788c5718c6e2c1", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "3d364b78d435e9bf20788c5718c6e2c1");
        }
        // outBitmap refers to the input object, so the blurred pixels overwrite the caller's
        // bitmap and the return value is that same object.
        Bitmap outBitmap = bitmap;
        RenderScript rs = null;
        Allocation in = null;
        Allocation out = null;
        ScriptIntrinsicBlur blurScript = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            in = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output allocation takes the input's type, so its size and element match the
            // source and copyTo can write straight back into it.
            out = Allocation.createTyped(rs, in.getType());
            blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blurScript.setInput(in);
            // ScriptIntrinsicBlur only accepts radii above 0 and up to 25; any other value throws
            // here, and the finally block still runs.
            blurScript.setRadius(radius);
            blurScript.forEach(out);
            out.copyTo(outBitmap);
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            if (in != null) {
                in.destroy();
            }
            if (out != null) {
                out.destroy();
            }
            if (blurScript != null) {
                blurScript.destroy();
            }
        }
        return outBitmap;
    }
}
