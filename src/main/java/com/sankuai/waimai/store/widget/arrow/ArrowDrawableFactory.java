package com.sankuai.waimai.store.widget.arrow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

/**
 * A chevron arrow of a given size, colour and line width that points one way. The factory methods
 * take dimension and colour resources, or pixels and a colour value.
 */
public class ArrowDrawableFactory extends Drawable {

    public enum ArrowDirection {
        UP, DOWN, LEFT, RIGHT
    }

    /**
     * The same directions under their other name.
     */
    public interface Direction {
        ArrowDirection UP = ArrowDirection.UP;
        ArrowDirection DOWN = ArrowDirection.DOWN;
        ArrowDirection LEFT = ArrowDirection.LEFT;
        ArrowDirection RIGHT = ArrowDirection.RIGHT;
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int width;
    private final int height;
    private final ArrowDirection direction;

    public ArrowDrawableFactory(int width, int height, int color, float strokeWidth, ArrowDirection direction) {
        this.width = width;
        this.height = height;
        this.direction = direction == null ? ArrowDirection.RIGHT : direction;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(Math.max(1f, strokeWidth));
    }

    public static ArrowDrawableFactory create(Context context, int widthRes, int heightRes, int colorRes, ArrowDirection direction) {
        return create(context, widthRes, heightRes, colorRes, 0, direction);
    }

    public static ArrowDrawableFactory create(Context context, int widthRes, int heightRes, int colorRes, int strokeRes, ArrowDirection direction) {
        float stroke = strokeRes == 0 ? context.getResources().getDisplayMetrics().density : context.getResources().getDimension(strokeRes);
        return new ArrowDrawableFactory(context.getResources().getDimensionPixelOffset(widthRes),
                context.getResources().getDimensionPixelOffset(heightRes), ContextCompat.getColor(context, colorRes), stroke, direction);
    }

    public static ArrowDrawableFactory create(int width, int height, int color, float strokeWidth, ArrowDirection direction) {
        return new ArrowDrawableFactory(width, height, color, strokeWidth, direction);
    }

    public static ArrowDrawableFactory createArrow(Context context, int widthRes, int heightRes, int colorRes, ArrowDirection direction) {
        return create(context, widthRes, heightRes, colorRes, direction);
    }

    public static ArrowDrawableFactory createArrowDrawable(Context context, int widthRes, int heightRes, int colorRes, int strokeRes, ArrowDirection direction) {
        return create(context, widthRes, heightRes, colorRes, strokeRes, direction);
    }

    public static ArrowDrawableFactory fromResources(Context context, int widthRes, int heightRes, int colorRes, int strokeRes, ArrowDirection direction) {
        return create(context, widthRes, heightRes, colorRes, strokeRes, direction);
    }

    /**
     * The first arrow while selected, the second otherwise.
     */
    public static Drawable combine(Drawable selected, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[0], normal);
        return drawable;
    }

    public void setArrowColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        float l = getBounds().left + inset;
        float t = getBounds().top + inset;
        float r = getBounds().right - inset;
        float b = getBounds().bottom - inset;
        float cx = (l + r) / 2;
        float cy = (t + b) / 2;
        path.reset();
        switch (direction) {
            case UP:
                path.moveTo(l, b);
                path.lineTo(cx, t);
                path.lineTo(r, b);
                break;
            case DOWN:
                path.moveTo(l, t);
                path.lineTo(cx, b);
                path.lineTo(r, t);
                break;
            case LEFT:
                path.moveTo(r, t);
                path.lineTo(l, cy);
                path.lineTo(r, b);
                break;
            default:
                path.moveTo(l, t);
                path.lineTo(r, cy);
                path.lineTo(l, b);
                break;
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
