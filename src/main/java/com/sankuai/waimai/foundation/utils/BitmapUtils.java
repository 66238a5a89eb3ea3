package com.sankuai.waimai.foundation.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/** Bitmaps drawn from views, and scaled copies of bitmaps. */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** A new, drawable copy of the bitmap at the given size; the bitmap itself is left as it is. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(scaled).drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    /** The laid-out view drawn at its size on the background colour (0: transparent). */
    public static Bitmap fromView(View view, int backgroundColor) {
        return createBitmapFromView(view, backgroundColor, true);
    }

    /** The laid-out view drawn at its size; the background colour is drawn first when asked for. */
    public static Bitmap createBitmapFromView(View view, int backgroundColor, boolean drawBackground) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (drawBackground && backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }
        view.draw(canvas);
        return bitmap;
    }
}
