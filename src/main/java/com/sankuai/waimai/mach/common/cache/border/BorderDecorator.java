/*
 * Builds the stroke used to draw a view's border. create traces a rounded rectangle for the key's
 * size and corner radii, then createPaint turns the border spec into a stroke paint and may shift
 * that same path. Both end up in one PathDecoration, so the shift done for dotted borders is what
 * gets drawn.
 */
package com.sankuai.waimai.mach.common.cache.border;

import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RectF;

import com.sankuai.waimai.mach.common.cache.LoadingCache;
import com.sankuai.waimai.mach.model.value.BorderSource;
import com.sankuai.waimai.mach.widget.decorations.PathDecoration;

public final class BorderDecorator extends LoadingCache<BorderKey, PathDecoration> {
    @Override
    public final PathDecoration create(BorderKey key) {
        Path path = new Path();
        // The rectangle is inset by half the stroke so the whole stroke falls inside the key's
        // bounds: width 2 on 100x50 gives (1, 1, 99, 49).
        float halfWidth = key.borderSpec.width * 0.5f;
        path.addRoundRect(new RectF(halfWidth, halfWidth, key.width - halfWidth, key.height - halfWidth), key.radii, Path.Direction.CW);

        Paint paint = createPaint(key.borderSpec, path);
        return new PathDecoration(paint, path);
    }

    private Paint createPaint(BorderSource borderSpec, Path path) {
        final float width = borderSpec.width;
        final float halfWidth = 0.5f * width;

        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(borderSpec.color);
        paint.setStrokeWidth(width);

        // Switching on a null style throws NullPointerException, and any string other than the
        // three below throws IllegalArgumentException.
        switch (borderSpec.style) {
            case "dotted": {
                // dotted线要求dot half为线宽的一半
                Path dot = new Path();
                dot.addCircle(halfWidth, halfWidth, halfWidth, Path.Direction.CW);
                // dotted线圆点间距为线宽的1.4倍
                PathDashPathEffect effect =
                        new PathDashPathEffect(dot, 1.4f * width, 0, PathDashPathEffect.Style.TRANSLATE);
                paint.setPathEffect(effect);

                // 需要偏移,让圆点居中
                Matrix matrix = new Matrix();
                matrix.setTranslate(-halfWidth, -halfWidth);
                path.transform(matrix);
                break;
            }
            case "dashed": {
                // dashed线: 1.4倍线宽的实线, 0.8倍线宽的间距
                DashPathEffect effect = new DashPathEffect(new float[]{1.4f * width, 0.8f * width}, 0);
                paint.setPathEffect(effect);
                break;
            }
            case "solid":
                break;
            default:
                throw new IllegalArgumentException("unsupported border style: " + borderSpec.style);
        }
        return paint;
    }
}
