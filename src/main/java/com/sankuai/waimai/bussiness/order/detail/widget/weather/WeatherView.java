package com.sankuai.waimai.bussiness.order.detail.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** The order map's particle layer: it draws its weather effect frame after frame while drawing is on. */
public class WeatherView extends View {
    public boolean drawing;
    private WeatherView2 effect;

    public WeatherView(Context context) {
        this(context, null);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rain or snow; the particles are laid out for the view's size. */
    public void setDrawerType(WeatherEffect.Type type) {
        this.effect = type == WeatherEffect.Type.SNOW ? new SnowView(getContext()) : new RainView(getContext());
        if (getWidth() > 0 && getHeight() > 0) {
            this.effect.onSizeChanged(getWidth(), getHeight());
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.effect != null) {
            this.effect.onSizeChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.drawing || this.effect == null) {
            return;
        }
        this.effect.drawBackground(canvas);
        this.effect.drawParticles(canvas);
        postInvalidateOnAnimation();
    }
}
