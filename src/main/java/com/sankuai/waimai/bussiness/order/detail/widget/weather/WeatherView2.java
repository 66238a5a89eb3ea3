package com.sankuai.waimai.bussiness.order.detail.widget.weather;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Random;

/**
 * A weather effect of the order map (rain, snow): it paints its background and then its particles
 * on each frame, and lays its particles out when it learns its size.
 */
public abstract class WeatherView2 {
    private static final Random RANDOM = new Random();
    protected final Context context;
    protected int width;
    protected int height;

    public WeatherView2(Context context) {
        this.context = context;
    }

    public abstract void drawBackground(Canvas canvas);

    public abstract void drawParticles(Canvas canvas);

    public void onSizeChanged(int w, int h) {
        this.width = w;
        this.height = h;
    }

    /** A number between min and max. */
    public static float randomRange(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }

    /** A factor between min and max, by which a size or speed varies from one particle to the next. */
    public static float randomFactor(float min, float max) {
        return randomRange(min, max);
    }
}
