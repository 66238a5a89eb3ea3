package com.sankuai.waimai.restaurant.shopcart.ui;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 加购小圆点飞入购物车的抛物线动画：x 匀速移到 relativeX，y 加速移到 relativeY，先向上抛起 height 的高度；
 * 动画开始和结束时回调自身的 onAnimationStart / onAnimationEnd
 */
public abstract class FlyToCartAnimation extends Animation implements Animation.AnimationListener {
    private static final long DURATION = 500;
    private final int height;
    private final int relativeX;
    private final int relativeY;

    public FlyToCartAnimation(int height, int relativeX, int relativeY) {
        this.height = height;
        this.relativeX = relativeX;
        this.relativeY = relativeY;
        setDuration(DURATION);
        setInterpolator(new AccelerateInterpolator(0.5f));
        setFillAfter(true);
        setAnimationListener(this);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float x = relativeX * interpolatedTime;
        // 抛物线：起点和终点之间先升起 height，再落到终点
        float y = relativeY * interpolatedTime * interpolatedTime - 4 * height * interpolatedTime * (1 - interpolatedTime);
        t.getMatrix().setTranslate(x, y);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
