package com.sankuai.ehcore.skeleton.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 骨架屏外层：在子视图之上画一道从左向右扫过的高光（Shimmer）
 */
public class EHShimmerLayout extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
    // 关闭时不画高光
    public boolean animated = true;

    public EHShimmerLayout(Context context) {
        this(context, null);
    }

    public EHShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        shimmerDrawable.setCallback(this);
    }

    public final void setShimmerDuration(int duration) {
        shimmerDrawable.animator.setDuration(duration);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shimmerDrawable.setBounds(0, 0, w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animated) {
            shimmerDrawable.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == shimmerDrawable;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        shimmerDrawable.animator.cancel();
    }

    /**
     * 高光带：animator 的进度决定它横向的位置
     */
    public static final class ShimmerDrawable extends Drawable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ShimmerDrawable() {
            animator.setDuration(1800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    invalidateSelf();
                }
            });
        }

        public final boolean isShimmerStarted() {
            return animator.isStarted();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            if (bounds.width() <= 0 || !animator.isStarted()) {
                return;
            }
            float band = bounds.width() / 3f;
            float left = -band + (bounds.width() + band) * (Float) animator.getAnimatedValue();
            paint.setShader(new LinearGradient(left, 0, left + band, 0,
                    new int[]{0x00ffffff, 0x80ffffff, 0x00ffffff}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(left, bounds.top, left + band, bounds.bottom, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
