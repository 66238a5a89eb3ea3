/*
 * Draws a falling-snow layer from five bitmap sprites. After the first sizing, 300 flakes get
 * start points at or above the top edge, each with a randomly chosen sprite and a diagonal path.
 * Each frame, drawParticles advances every flake's progress and places it at its start point plus
 * progress times its two steps. It resets progress when that position passes the right or bottom
 * bound, then draws the flake's sprite there. Many flakes share one Sprite, and each draw rebuilds
 * that sprite's matrix, so no transform carries over from one flake to the next.
 */
package com.sankuai.waimai.bussiness.order.detail.widget.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.ArrayList;

public final class SnowView extends WeatherView2 {

    private ArrayList<Flake> flakes = new ArrayList<>();

    private ArrayList<Sprite> sprites;

    public SnowView(Context context) {
        super(context);
        // Each of the five sprites has its own alpha and size; the size sets how far a flake using
        // it moves per unit of progress, so larger sprites fall faster.
        sprites = new ArrayList<>(5);

        final int dpi = context.getResources().getDisplayMetrics().densityDpi;
        sprites.add(new Sprite(context.getDrawable(R.drawable.wm_order_status_weather_snow_1), dpi, 0xCC, 180.0f));
        sprites.add(new Sprite(context.getDrawable(R.drawable.wm_order_status_weather_snow_2), dpi, 0xCC, 120.0f));
        sprites.add(new Sprite(context.getDrawable(R.drawable.wm_order_status_weather_snow_3), dpi, 0x99, 90.0f));
        sprites.add(new Sprite(context.getDrawable(R.drawable.wm_order_status_weather_snow_4), dpi, 0xCC, 60.0f));
        sprites.add(new Sprite(context.getDrawable(R.drawable.wm_order_status_weather_snow_5), dpi, 0xCC, 30.0f));
    }

    @Override
    public final void drawBackground(Canvas canvas) {
        canvas.drawColor(context.getResources().getColor(R.color.wm_common_transparent));
    }

    @Override
    public final void drawParticles(Canvas canvas) {
        for (Flake flake : flakes) {
            flake.update();

            // Horizontal offset uses stepY and vertical offset uses stepX; for example, stepX 180
            // and stepY 72 move a flake 4.5 px down and 1.8 px right per frame.
            float x = flake.x + flake.progress * flake.stepY;
            float y = flake.y + flake.progress * flake.stepX;

            // Resetting progress sends the flake back to its start point on the next frame; this
            // frame still draws it at the out-of-bounds position.
            if (y > flake.maxY) {
                flake.progress = 0;
            }

            if (x > flake.maxX) {
                flake.progress = 0;
            }

            flake.draw(canvas, Math.round(x), Math.round(y));
        }
    }

    @Override
    public final void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);
        if (flakes.size() == 0) {
            final float size = DisplayUtils.dp2px(context, 30);
            for (int i = 0; i < 300; i++) {
                // Start points range from half a width left of the view to its right edge, and
                // from half a height above the view to its top edge.
                final float x = randomRange(-w / 2f, w);
                final float y = randomRange(-h / 2f, 0);
                Flake flake = new Flake(x, y, rollSprite(), w, h, size);
                flakes.add(flake);
            }
        }
    }

    // Picks a sprite with weighted probability.
    private Sprite rollSprite() {
        // The cumulative thresholds give sprites 0 to 4 odds of about 5%, 32%, 13%, 30% and 20%.
        final double r = Math.random();
        if (r <= 0.05f) {
            return sprites.get(0);
        } else if (r <= 0.37f) {
            return sprites.get(1);
        } else if (r <= 0.5f) {
            return sprites.get(2);
        } else if (r <= 0.8f) {
            return sprites.get(3);
        } else {
            return sprites.get(4);
        }
    }

    public static final class Flake {
        public float x;
        public float y;
        public float stepX;
        public float stepY;
        public float progress;
        public float maxX;
        public float maxY;
        public Sprite sprite;

        public Flake(float x, float y, Sprite sprite, float maxX, float maxY, float size) {
            this.x = x;
            this.y = y;
            this.sprite = sprite;
            this.maxX = maxX;
            this.maxY = maxY;

            // stepX is the sprite's size times a random factor, and stepY is stepX times a second
            // random factor.
            this.stepX = sprite.size * WeatherView2.randomFactor(0.8f, 1.2f);
            this.stepY = stepX * WeatherView2.randomFactor(0.3f, 0.5f);

            // hp and vp are the progress needed to cross the full height and the full width; for
            // example, height 2000 with stepX 180 gives about 11.1. A random starting progress up
            // to the larger of the two spreads flakes along their paths instead of having them all
            // enter together.
            final float hp = maxY / stepX;
            final float vp = maxX / stepY;

            this.progress = randomRange(0, Math.max(hp, vp));
        }

        void update() {
            // Progress grows by 0.025 per frame, regardless of elapsed time.
            progress += 0.025f;
        }

        void draw(Canvas canvas, int x, int y) {
            sprite.draw(canvas, x, y);
        }
    }

    public static final class Sprite {
        public float scale = 1;
        public int alpha = 0xFF;
        public float size;
        Paint paint;
        Matrix matrix;
        public Bitmap bitmap;
        int pivotX;
        int pivotY;
        float rotation;

        public Sprite(Drawable drawable, int dpi, int alpha, float size) {
            this.bitmap = drawable2Bitmap(drawable);
            // Scale maps the bitmap's own density to the screen's; a 320 dpi bitmap on a 480 dpi
            // screen is drawn at 1.5x.
            this.scale = (float) dpi / bitmap.getDensity();
            this.size = size;
            this.alpha = alpha;
            this.matrix = new Matrix();
            this.paint = new Paint();
            this.pivotX = bitmap.getWidth() / 2;
            this.pivotY = bitmap.getHeight() / 2;
        }

        public void draw(Canvas canvas, int x, int y) {
            // The matrix is reset first because it is reused for every flake sharing this sprite.
            // Rotation about the bitmap centre comes before scaling, since the pivot is in
            // unscaled bitmap pixels. Translation comes last, so (x, y) becomes the bitmap's
            // origin on screen.
            matrix.reset();
            matrix.postRotate(rotation, pivotX, pivotY);
            matrix.postScale(scale, scale);
            matrix.postTranslate(x, y);
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, matrix, paint);
        }

        private Bitmap drawable2Bitmap(Drawable drawable) {
            // A BitmapDrawable's own bitmap is returned as is; any other drawable is rendered once
            // at its intrinsic size into a new ARGB_8888 bitmap.
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }
}
