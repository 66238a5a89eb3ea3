package com.sankuai.waimai.bussiness.order.detail.widget.weather;

import android.animation.ValueAnimator;

/** The rain layer comes in: its alpha follows the fade-in animator. */
public final class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final WeatherDrawer drawer;

    public FadeInUpdateListener(WeatherDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.drawer.rainLayerView.setAlpha((Float) animation.getAnimatedValue());
    }
}
