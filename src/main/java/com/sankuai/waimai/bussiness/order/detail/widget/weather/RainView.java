/*
 * Draws an animated rain layer of 150 translucent white streaks, created once the view first has a
 * size. Each frame, every streak moves a fixed step along a direction tilted 12 degrees from
 * vertical. A streak that leaves the bounds wraps back to the top or left edge. drawParticles
 * advances each Streak and then strokes it through one shared Brush, so a Streak's update must run
 * before the Brush draws it.
 */
package com.sankuai.waimai.bussiness.order.detail.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.ArrayList;

public final class RainView extends WeatherView2 {

    /**
     * pi/15 radians (12 degrees): sin gives the horizontal share and cos the vertical share of
     * each streak's direction, both for moving and for drawing.
     */
    private static final double sinAngle = Math.sin(Math.PI / 15);

    private static final double cosAngle = Math.cos(Math.PI / 15);

    /**
     * tan of 75 degrees, about 3.73, used as the slope of the line on which each Streak's restart
     * point is found.
     */
    private static final double tanSteep = Math.tan(Math.PI / 2 / 1.2);

    public static double getTanSteep() {
        return tanSteep;
    }

    private ArrayList<Streak> drops = new ArrayList<>();

    /**
     * One Brush is reused for every streak in a frame, so its colour, width and start point are
     * overwritten on each iteration.
     */
    private Brush brush = new Brush();

    public RainView(Context context) {
        super(context);
    }

    @Override
    public final void drawBackground(Canvas canvas) {
        canvas.drawColor(context.getResources().getColor(R.color.wm_common_transparent));
    }

    @Override
    public final void drawParticles(Canvas canvas) {
        for (Streak drop : drops) {
            drop.update(brush);
            brush.draw(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);
        // Drops are built only on the first sizing; later size changes keep the old streaks and
        // the bounds they were created with.
        if (drops.size() == 0) {
            final float strokeWidth = DisplayUtils.dp2px(context, 2);
            final float length = DisplayUtils.dp2px(context, 8);
            final float speed = DisplayUtils.dp2px(context, 56);
            for (int i = 0; i < 150; i++) {
                final float speed2 = DisplayUtils.dp2px(context, randomFactor(1.2f, 1.7f));
                final float startX = randomRange(0, w);
                final float startY = randomRange(0, h);
                final Streak drop = new Streak(startX, startY, speed2, strokeWidth, length, w, h, speed);
                drops.add(drop);
            }
        }
    }

    /**
     * Holds only a paint and one start point; draw strokes a single line from that point along the
     * shared 12-degree direction.
     */
    public static final class Brush {
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public float startX;
        public float startY;
        public float length;

        public Brush() {
            paint.setStyle(Paint.Style.STROKE);
        }

        public void setColor(int color) {
            paint.setColor(color);
        }

        public void setStrokeWidth(float strokeWidth) {
            paint.setStrokeWidth(strokeWidth);
        }

        public void setFrom(float x, float y, float length) {
            this.startX = x;
            this.startY = y;
            this.length = length;
        }

        void draw(Canvas canvas) {
            final float length = this.length;
            final float sx = this.startX;
            final float sy = this.startY;
            // The line runs length pixels along the streak's direction; for example, length 100
            // ends about 20.8 px right of and 97.8 px below the start.
            final float ex = sx + (float) (sinAngle * length);
            final float ey = sy + (float) (cosAngle * length);
            canvas.drawLine(sx, sy, ex, ey, paint);
        }
    }

    public static final class Streak {
        public float posX;
        public float posY;
        public float speed;
        public float startX;
        public float startY;
        public float length;
        public int color;
        public float endX;
        public float endY;
        public float dropSpeed;
        public float stepSize;

        /**
         * endX and endY are the view's width and height at creation, used as the wrap limits in
         * update.
         */
        public Streak(float posX, float posY, float speed, float strokeWidth, float length,
                float endX, float endY, float dropSpeed) {
            this.posX = posX;
            this.posY = posY;
            // Where the streak's path crosses the top edge (startX) or the left edge (startY); used to restart it.
            final double tanSteep = RainView.getTanSteep();
            // Intercept b of the line y = tanSteep·x + b through the start point; for example,
            // posX 100 and posY 200 give b ≈ -173, so startX ≈ 46.4 and startY ≈ -173.
            final double b = (double) posY - tanSteep * (double) posX;
            this.startX = (float) (-b / tanSteep);
            this.startY = (float) b;
            this.speed = speed;
            // Faster streaks are drawn longer: the base length is scaled by speed / 1.7.
            this.length = speed / 1.7f * length;
            // Each streak keeps one translucent white for its whole life; a fraction of 0.2 would
            // give alpha 51.
            final int alpha = (int) (randomRange(0.1f, 0.4f) * 255);
            this.color = Color.argb(alpha, 255, 255, 255);
            this.endX = endX;
            this.endY = endY;
            // stepSize is the distance moved per update call, 2.5% of dropSpeed, so motion is tied
            // to frame count rather than elapsed time.
            this.dropSpeed = dropSpeed * speed / 1.2f;
            this.stepSize = this.dropSpeed * 0.025f;
        }

        void update(Brush brush) {
            this.posX = (float) (this.posX + sinAngle * this.stepSize);
            this.posY = (float) (this.posY + cosAngle * this.stepSize);

            // Once past the right or bottom bound, the streak restarts on the top edge if its line
            // crosses it at x >= 0, otherwise on the left edge at startY.
            if (this.posX >= endX || this.posY > endY) {
                if (this.startX >= 0) {
                    this.posX = this.startX;
                    this.posY = 0;
                } else {
                    this.posX = 0;
                    this.posY = this.startY;
                }
            }

            int newColor = Color.argb(Color.alpha(this.color), 255, 255, 255);
            brush.setColor(newColor);

            // The streak's speed doubles as its stroke width.
            float newSize = this.speed;
            brush.setStrokeWidth(newSize);

            // The brush is loaded last; its draw reads these values right after update returns.
            brush.setFrom(this.posX, this.posY, this.length);
        }
    }
}
