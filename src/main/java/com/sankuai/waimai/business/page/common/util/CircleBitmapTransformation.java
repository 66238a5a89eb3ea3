package com.sankuai.waimai.business.page.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

/**
 * Crops an image around its centre into a circle of the given diameter in pixels, leaving a
 * transparent margin of the given width inside it.
 */
public class CircleBitmapTransformation implements BitmapTransformation {

    private final int diameter;
    private final int margin;

    public CircleBitmapTransformation(int diameter, int margin) {
        this.diameter = diameter;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap bitmap, int width, int height) {
        int size = diameter > 0 ? diameter : Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        int inner = Math.max(1, size - 2 * margin);
        float scale = Math.max((float) inner / bitmap.getWidth(), (float) inner / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((size - bitmap.getWidth() * scale) / 2f, (size - bitmap.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, inner / 2f, paint);
        return out;
    }
}
