package com.sankuai.waimai.platform.capacity.imageloader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

/**
 * Crops the image to the target size around its centre, then rounds its corners by a radius in dp,
 * or makes it a circle.
 */
public class RoundAndCenterCropTransform implements BitmapTransformation {

    private final float radiusPx;
    private final boolean circle;

    public RoundAndCenterCropTransform(Context context, int radiusDp) {
        this.radiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
        this.circle = false;
    }

    public RoundAndCenterCropTransform(Context context, boolean circle) {
        this.radiusPx = 0;
        this.circle = circle;
    }

    @Override
    public Bitmap transform(Bitmap bitmap, int targetWidth, int targetHeight) {
        int width = targetWidth > 0 ? targetWidth : bitmap.getWidth();
        int height = targetHeight > 0 ? targetHeight : bitmap.getHeight();
        if (circle) {
            width = height = Math.min(width, height);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = circle ? width / 2f : radiusPx;
        new Canvas(out).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return out;
    }
}
