/*
 * Draws a fixed 51×31 dp on/off switch, animates it from touch input and reports each completed
 * toggle to React Native as a "topChange" event. Three fractions drive every frame: progress moves
 * the thumb and blends the track colour, pressProgress shrinks the inner white area, and stretch
 * widens the thumb. A touch down animates pressProgress and stretch, a touch up animates progress
 * and then flips value and emits the event, and setValue snaps all three fractions to the rest
 * state of the given value. The view must be created with a ReactContext, because the event path
 * casts getContext() to it.
 */
package com.meituan.android.mrn.component.switchview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class SwitchView extends View {
    private boolean value;
    private boolean disabled;
    private int tintColor;
    private int onTintColor;
    private int thumbTintColor;
    /**
     * 0 at rest when off and 1 at rest when on; only the release animator and setValue change it.
     */
    private float progress;
    private float pressProgress;
    /**
     * Always equal to pressProgress, since both are set from the same sources (the press animator
     * and setValue).
     */
    private float stretch;
    private int width;
    private int height;
    private int margin;
    private int thumbRadius;
    private int borderWidth;
    private Paint paint;
    private RectF rect;
    private Path path;
    private ValueAnimator pressAnimator;
    private ValueAnimator releaseAnimator;
    
    public SwitchView(Context context) {
        super(context);
        tintColor = Color.parseColor("#E5E5E5");
        onTintColor = Color.parseColor("#2A99F1");
        thumbTintColor = Color.parseColor("#FFFFFF");
        progress = 0;
        pressProgress = 0;
        stretch = 0;
        width = dpToPx(51f);
        height = dpToPx(31f);
        margin = dpToPx(2f);
        thumbRadius = dpToPx(13.5f);
        borderWidth = dpToPx(0.5f);
        paint = new Paint();
        rect = new RectF();
        path = new Path();
        // The thumb's setShadowLayer on a shape is drawn reliably only with software rendering, so
        // the layer is forced to software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
    }
    
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so parent constraints never change the size; drawing
        // relies on the width and height fields matching this.
        setMeasuredDimension(dpToPx(51f), dpToPx(31f));
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        // track background, blended between off and on tint
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(evaluateColor(tintColor, onTintColor, progress));
        rect.left = 0;
        rect.top = 0;
        rect.right = width;
        rect.bottom = height;
        canvas.drawRoundRect(rect, dpToPx(15.5f), dpToPx(15.5f), paint);
        
        // inner white area that shrinks while pressed or switched on
        canvas.save();
        // When off, the press fraction drives the shrink so touching down collapses the white
        // area; when on, progress drives it, so the area stays hidden until the release animation
        // moves progress back toward 0.
        float scale = (value ? progress : pressProgress);
        // At a scale of 1 the x factor is 1/3 and the y factor is 0, so the white area collapses
        // to nothing about a pivot at two thirds of the width.
        canvas.scale(1.0f - scale / 1.5f, 1.0f - scale, width * 0.66f, height * 0.5f);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        path.reset();
        path.moveTo(dpToPx(15.5f), margin);
        path.lineTo(dpToPx(35.5f), margin);
        rect.left = dpToPx(22f);
        rect.top = margin;
        rect.right = dpToPx(49f);
        rect.bottom = dpToPx(29f);
        path.addArc(rect, -90, 180);
        path.lineTo(dpToPx(15.5f), dpToPx(29f));
        path.lineTo(dpToPx(15.5f), margin);
        path.close();
        canvas.drawPath(path, paint);
        canvas.restore();
        
        // thumb, stretched while pressed
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(thumbTintColor);
        paint.setStyle(Paint.Style.FILL);
        // The thumb spans 27 dp (from 2 to 29), so a 20 dp travel brings its right edge to 49 dp,
        // leaving the 2 dp margin on a 51 dp track.
        float offset = 20.0f * progress;
        // Widening to the left applies only when on. At rest stretch is 1, so spread is 0; a press
        // animates stretch to 0, so spread grows to 6.75 dp when progress is 1.
        float spread = value ? progress * (1f - stretch) * 13.5f / 2f : 0;
        rect.left = dpToPx(offset + 2f - spread);
        rect.top = margin;
        // When off, a press drives stretch to 1 with progress 0, so the right edge extends by 6.75
        // dp, making the thumb 33.75 dp wide.
        rect.right = dpToPx(offset + 29f + (value ? 0 : (1f - progress) * stretch * 13.5f / 2f));
        rect.bottom = dpToPx(29f);
        paint.setShadowLayer(margin, 0, margin, Color.parseColor("#4c000000"));
        canvas.drawRoundRect(rect, thumbRadius, thumbRadius, paint);
        
        // The thin grey outline is drawn only for a pure white thumb, which would otherwise blend
        // into a light track.
        if (thumbTintColor == Color.parseColor("#FFFFFF")) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#E5E5E5"));
            paint.setStrokeWidth(borderWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(rect, thumbRadius, thumbRadius, paint);
        }
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass to other handlers while disabled.
        if (disabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A running press animation is left alone, so repeated downs cannot restart it; a
                // finished one is replaced.
                if (pressAnimator == null || pressAnimator.isRunning() == false) {
                    if (pressAnimator != null) {
                        pressAnimator.cancel();
                    }
                    // Animates toward the press pose for the current state: 1 when off and 0 when
                    // on.
                    pressAnimator = ValueAnimator.ofFloat(pressProgress, value ? 0 : 1);
                    pressAnimator.addUpdateListener(
                                                    new ValueAnimator.AnimatorUpdateListener() {
                                                        @Override
                                                        public void onAnimationUpdate(ValueAnimator animation) {
                                                            pressProgress = (float) animation.getAnimatedValue();
                                                            stretch = pressProgress;
                                                            invalidate();
                                                        }
                                                    });
                    pressAnimator.setDuration(215);
                    pressAnimator.setInterpolator(new DecelerateInterpolator());
                    pressAnimator.start();
                }
                // Claiming the down event is what lets this view receive the following UP or
                // CANCEL.
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (pressAnimator != null) {
                    pressAnimator.cancel();
                }
                // Snaps every fraction back to the rest pose of the unchanged value, undoing a
                // partial press.
                setValue(value);
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                if (releaseAnimator == null || releaseAnimator.isRunning() == false) {
                    if (releaseAnimator != null) {
                        releaseAnimator.cancel();
                    }
                    // The release animator is ignored while running, so taps during the 220 ms
                    // toggle are dropped.
                    releaseAnimator = ValueAnimator.ofFloat(progress, value ? 0 : 1);
                    releaseAnimator.addUpdateListener(
                                                      new ValueAnimator.AnimatorUpdateListener() {
                                                          @Override
                                                          public void onAnimationUpdate(ValueAnimator animation) {
                                                              progress = (float) animation.getAnimatedValue();
                                                              invalidate();
                                                          }
                                                      });
                    releaseAnimator.addListener(
                                                new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);
                                                        // The flip also resets pressProgress and stretch to
                                                        // the new rest pose, and because it runs before the
                                                        // map is filled, the event carries the new value.
                                                        setValue(!value);
                                                        WritableMap event = new WritableNativeMap();
                                                        event.putBoolean("value", value);
                                                        ((ReactContext) getContext())
                                                        .getJSModule(RCTEventEmitter.class)
                                                        .receiveEvent(getId(), "topChange", event);
                                                    }
                                                });
                    releaseAnimator.setDuration(220);
                    releaseAnimator.setInterpolator(new DecelerateInterpolator());
                    releaseAnimator.start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
    
    private int dpToPx(float dp) {
        // Casting truncates toward zero, so at density 1.5 the 13.5 dp radius becomes 20 px, not
        // 20.25.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }
    
    // linear interpolation between two colors, channel by channel
    private int evaluateColor(int color0, int color1, float progress) {
        int rgb0 = color0;
        int r0 = Color.red(rgb0);
        int g0 = Color.green(rgb0);
        int b0 = Color.blue(rgb0);
        int rgb1 = color1;
        int r1 = Color.red(rgb1);
        int g1 = Color.green(rgb1);
        int b1 = Color.blue(rgb1);
        float constrained = progress;
        // Blends each channel linearly and always returns an opaque colour. Example at 0.5 from
        // E5E5E5 to 2A99F1: red 229 + (42 − 229) × 0.5 = 135.5, truncated to 135.
        return Color.rgb((int) (r0 + (r1 - r0) * constrained),
                         (int) (g0 + (g1 - g0) * constrained),
                         (int) (b0 + (b1 - b0) * constrained));
    }
    
    /**
     * Jumps straight to the rest pose with no animation and emits no event.
     */
    public final void setValue(boolean value) {
        this.value = value;
        progress = value ? 1 : 0;
        pressProgress = value ? 1 : 0;
        stretch = value ? 1 : 0;
        invalidate();
    }
    
    public final void setDisabled(boolean disabled) {
        this.disabled = disabled;
        // Only the alpha changes here; the disabled flag is what blocks touches.
        setAlpha(disabled ? 0.3f : 1f);
    }
    
    public final void setTintColor(Integer tintColor) {
        // A null leaves the current colour (the default or the last value set) in place.
        if (tintColor == null) {
            return;
        }
        this.tintColor = tintColor;
        invalidate();
    }
    
    public final void setOnTintColor(Integer onTintColor) {
        if (onTintColor == null) {
            return;
        }
        this.onTintColor = onTintColor;
        invalidate();
    }
    
    public final void setThumbTintColor(Integer thumbTintColor) {
        if (thumbTintColor == null) {
            return;
        }
        this.thumbTintColor = thumbTintColor;
        invalidate();
    }
    
}
