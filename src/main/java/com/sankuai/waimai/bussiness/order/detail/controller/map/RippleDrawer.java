package com.sankuai.waimai.bussiness.order.detail.controller.map;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Rings around a point of the order map (the shop): each grows from the centre to the max radius
 * (map metres) within the duration and fades as it grows; the rings follow one another evenly and
 * start over until stopped.
 */
public final class RippleDrawer {
    private final AMap map;
    private final Context context;
    private final List<Circle> circles = new ArrayList<>();
    private ValueAnimator animator;
    private int count = 1;
    private long duration = 1000L;
    private double maxRadius;

    public LatLng center;
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;
    public float alpha = 1.0f;
    public boolean started;

    public RippleDrawer(AMap map, Context context) {
        this.map = map;
        this.context = context;
    }

    public RippleDrawer setCount(int count) {
        this.count = Math.max(1, count);
        return this;
    }

    public RippleDrawer setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public RippleDrawer setMaxRadius(double maxRadius) {
        this.maxRadius = maxRadius;
        return this;
    }

    /** The camera's zoom changed by this factor: the rings drawn now keep their size on screen. */
    public void setScale(float scale) {
        maxRadius *= scale;
        for (Circle circle : circles) {
            circle.setRadius(circle.getRadius() * scale);
        }
    }

    public void start() {
        if (started || center == null || map == null) {
            return;
        }
        started = true;
        for (int i = 0; i < count; i++) {
            circles.add(map.addCircle(new CircleOptions().center(center).radius(0).strokeWidth(strokeWidth)
                    .strokeColor(strokeColor).fillColor(fillColor)));
        }
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                draw((Float) animation.getAnimatedValue());
            }
        });
        draw(0.0f);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        for (Circle circle : circles) {
            circle.remove();
        }
        circles.clear();
        started = false;
    }

    private void draw(float fraction) {
        for (int i = 0; i < circles.size(); i++) {
            float progress = (fraction + (float) i / circles.size()) % 1.0f;
            float fade = alpha * (1.0f - progress);
            Circle circle = circles.get(i);
            circle.setRadius(maxRadius * progress);
            circle.setFillColor(fade(fillColor, fade));
            circle.setStrokeColor(fade(strokeColor, fade));
        }
    }

    private static int fade(int color, float fade) {
        return Color.argb((int) (Color.alpha(color) * fade), Color.red(color), Color.green(color), Color.blue(color));
    }
}
