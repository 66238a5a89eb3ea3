package com.sankuai.waimai.bussiness.order.detail.widget.weather;

import android.animation.ValueAnimator;

/** The rain layer fades out: its alpha follows the fade-out animator. */
public final class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final WeatherDrawer drawer;

    public FadeOutUpdateListener(WeatherDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.drawer.rainLayerView.setAlpha((Float) animation.getAnimatedValue());
    }
}
