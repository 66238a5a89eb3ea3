package com.sankuai.waimai.bussiness.order.detail.widget.weather;

import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;

/**
 * The weather over the order map: a mask, the particle layer, the rain layer, two layers of falling
 * drops and two drifting layers. The map block picks the weather (1 rain, 2 snow, 5 drifting
 * clouds) and its animations; start and stop run them.
 */
public final class WeatherDrawer {
    public final Context context;
    public final View container;
    public final WeatherView weatherView;
    public final ImageView maskView;
    public final View rainLayerView;
    public final DropView frontDropView;
    public final DropView backDropView;
    public final View primaryDriftView;
    public final View secondaryDriftView;
    public int weatherType;
    public ValueAnimator fadeInAnimator;
    public ValueAnimator fadeOutAnimator;
    public AnimatorSet animatorSet;
    public TranslateAnimation outwardTranslate;
    public TranslateAnimation inwardTranslate;

    public WeatherDrawer(View container, Context context) {
        this.context = context;
        this.container = container;
        this.weatherView = (WeatherView) container.findViewById(R.id.wm_order_status_weather_view);
        this.maskView = (ImageView) container.findViewById(R.id.img_order_status_weather_mask);
        this.rainLayerView = container.findViewById(R.id.img_order_status_weather_rain);
        this.frontDropView = (DropView) container.findViewById(R.id.wm_order_status_weather_front_drop);
        this.backDropView = (DropView) container.findViewById(R.id.wm_order_status_weather_back_drop);
        this.primaryDriftView = container.findViewById(R.id.img_order_status_weather_drift_primary);
        this.secondaryDriftView = container.findViewById(R.id.img_order_status_weather_drift_secondary);
    }

    /** Runs the chosen weather's layers and animations. */
    public void start() {
        this.container.setVisibility(View.VISIBLE);
        if (this.weatherType == 1 || this.weatherType == 2) {
            this.weatherView.setVisibility(View.VISIBLE);
            this.weatherView.drawing = true;
            this.weatherView.invalidate();
            this.frontDropView.resume();
            if (this.weatherType == 1) {
                this.backDropView.resume();
                if (this.animatorSet != null && !this.animatorSet.isStarted()) {
                    this.animatorSet.playSequentially(this.fadeInAnimator, this.fadeOutAnimator);
                    this.animatorSet.start();
                } else if (this.animatorSet != null && this.animatorSet.isPaused()) {
                    this.animatorSet.resume();
                }
            }
        } else if (this.weatherType == 5 && this.outwardTranslate != null && this.inwardTranslate != null) {
            this.primaryDriftView.startAnimation(this.outwardTranslate);
            this.secondaryDriftView.startAnimation(this.inwardTranslate);
        }
    }

    /** Ends every animation and hides the weather. */
    public void stop() {
        this.weatherView.drawing = false;
        this.frontDropView.pause();
        this.backDropView.pause();
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
        this.primaryDriftView.clearAnimation();
        this.secondaryDriftView.clearAnimation();
        this.container.setVisibility(View.GONE);
    }

    /** Animates a float from its start to its end value. */
    public static final class FloatValueEvaluator implements TypeEvaluator<Float> {
        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            return startValue + fraction * (endValue - startValue);
        }
    }
}
