package com.sankuai.waimai.platform.capacity.imageloader.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

/**
 * Blurs the image: shrinks it by the scale, box-blurs it with the radius (in pixels of the
 * shrunk image) and darkens it by the dim amount (0 to 1).
 */
public class BlurTransformation implements BitmapTransformation {

    private final float scale;
    private final int radius;
    private final float dim;

    private BlurTransformation(float scale, float radius, float dim) {
        this.scale = scale <= 0 || scale > 1 ? 1 : scale;
        this.radius = Math.max(1, Math.round(radius));
        this.dim = Math.max(0, Math.min(1, dim));
    }

    public static BlurTransformation create(Context context, float scale, float radius, float dim) {
        return new BlurTransformation(scale, radius, dim);
    }

    @Override
    public Bitmap transform(Bitmap bitmap, int targetWidth, int targetHeight) {
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -radius; dx <= radius; dx++) {
                        int c = px[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                float keep = 1 - dim;
                out[y * w + x] = 0xff000000 | ((int) (r / n * keep) << 16) | ((int) (g / n * keep) << 8) | (int) (b / n * keep);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
