package com.meituan.android.yoda.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The face check's overlay over the camera preview: the circle the face must fill (its left at
 * getDefautROITopMarginRate() of the width, its radius getDefaultROIRadius() of the height, as the
 * frames are scored), the check's tip above it and an arc around it that grows to the target
 * angle the check sets (220 while an action is seen, 330 at capture).
 */
public class FaceOverlayView extends View implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final float ROI_TOP_MARGIN_RATE = 0.2f;
    private static final float ROI_RADIUS_RATE = 0.3f;

    /** While the capture's arc runs, the check's targets are not taken. */
    public boolean captureStarted;
    public float currentAngle;
    public ValueAnimator angleAnimator;
    private String tips;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public FaceOverlayView(Context context) {
        this(context, null);
    }

    public FaceOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.WHITE);
        arcPaint.setColor(Color.parseColor("#ff6200"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8f);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18f * getResources().getDisplayMetrics().density);
    }

    public float getDefautROITopMarginRate() {
        return ROI_TOP_MARGIN_RATE;
    }

    public float getDefaultROIRadius() {
        return ROI_RADIUS_RATE;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
        invalidate();
    }

    /** Moves the arc to the angle (degrees) in a short animation; ignored during the capture. */
    public void setTargetAngle(float angle) {
        if (captureStarted || angle == currentAngle) {
            return;
        }
        if (angleAnimator != null && angleAnimator.isRunning()) {
            angleAnimator.cancel();
        }
        angleAnimator = ValueAnimator.ofFloat(currentAngle, angle);
        angleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        angleAnimator.setDuration(300L);
        angleAnimator.addUpdateListener(this);
        angleAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        currentAngle = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float radius = ROI_RADIUS_RATE * width;
        float centerX = width / 2f;
        float centerY = ROI_TOP_MARGIN_RATE * getHeight() + radius;
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, width, getHeight(), Path.Direction.CW);
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(oval, -90f, currentAngle, false, arcPaint);
        if (tips != null) {
            canvas.drawText(tips, centerX, centerY - radius - textPaint.getTextSize(), textPaint);
        }
    }
}
