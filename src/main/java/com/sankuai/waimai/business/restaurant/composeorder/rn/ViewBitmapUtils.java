package com.sankuai.waimai.business.restaurant.composeorder.rn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Draws a view into a picture for sharing: on white, with a margin on every side, scaled down to
 * at most the given width.
 */
public final class ViewBitmapUtils {

    private ViewBitmapUtils() {
    }

    public static Bitmap createBitmap(View view, int margin, float maxWidth) {
        int width = view.getWidth() + 2 * margin;
        int height = view.getHeight() + 2 * margin;
        float scale = width > maxWidth ? maxWidth / width : 1.0f;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.scale(scale, scale);
        canvas.translate(margin, margin);
        view.draw(canvas);
        return bitmap;
    }
}
