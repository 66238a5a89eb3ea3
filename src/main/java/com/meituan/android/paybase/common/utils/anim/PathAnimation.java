package com.meituan.android.paybase.common.utils.anim;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

/**
 * A path drawn in part, as its keyframes say at each time: the piece from start to end (fractions
 * of its length, 0 to 1 and 0 to 1 when unset), turned by the rotation (degrees) about the path's
 * centre, its centre moved to X and Y when those are set, at the alpha (0 to 1) and colour when
 * those are set. The paint strokes with round ends unless init says otherwise.
 */
public class PathAnimation extends AnimItem {

    protected Path path;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final KeyframeVector startVector = new KeyframeVector(0f);
    private final KeyframeVector endVector = new KeyframeVector(1f);
    private final KeyframeVector rotationVector = new KeyframeVector(0f);
    private final KeyframeVector alphaVector = new KeyframeVector(1f);
    private final KeyframeVector xVector = new KeyframeVector(0f);
    private final KeyframeVector yVector = new KeyframeVector(0f);
    private final KeyframeVector colorVector = new KeyframeVector(0f);
    private final Path segment = new Path();
    private final PathMeasure measure = new PathMeasure();
    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();

    public PathAnimation(Path path) {
        this.path = path;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public Paint getPaint() {
        return paint;
    }

    public KeyframeVector getStartVector() {
        return startVector;
    }

    public KeyframeVector getEndVector() {
        return endVector;
    }

    public KeyframeVector getRotationVector() {
        return rotationVector;
    }

    public KeyframeVector getAlphaVector() {
        return alphaVector;
    }

    public KeyframeVector getXVector() {
        return xVector;
    }

    public KeyframeVector getYVector() {
        return yVector;
    }

    public KeyframeVector getColorVector() {
        return colorVector;
    }

    @Override
    public void onFrame(int frameTime) {
        segment.reset();
        if (path == null) {
            return;
        }
        measure.setPath(path, false);
        float length = measure.getLength();
        measure.getSegment(startVector.getValue(frameTime) * length, endVector.getValue(frameTime) * length, segment, true);
        path.computeBounds(bounds, true);
        matrix.setRotate(rotationVector.getValue(frameTime), bounds.centerX(), bounds.centerY());
        matrix.postTranslate(xVector.hasKeys() ? xVector.getValue(frameTime) - bounds.centerX() : 0,
                yVector.hasKeys() ? yVector.getValue(frameTime) - bounds.centerY() : 0);
        segment.transform(matrix);
        if (colorVector.hasKeys()) {
            paint.setColor(colorVector.getColor(frameTime));
        }
        if (alphaVector.hasKeys()) {
            paint.setAlpha((int) (255 * alphaVector.getValue(frameTime)));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        onFrame(getElapsedTime());
        canvas.drawPath(segment, paint);
    }
}
