package com.sankuai.waimai.platform.widget.valueanimatable.impl;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Fades views from one alpha to another over the animation's range.
 */
public final class AlphaAnimationEntity extends AbstractAnimationEntity {
    public static ChangeQuickRedirect patchRedirect;
    private final float startAlpha;
    private final float endAlpha;
    private final View[] views;

    public AlphaAnimationEntity(float startAlpha, float endAlpha, View... views) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.views = views;
    }

    private void setAlpha(float alpha) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setAlpha(alpha);
                }
            }
        }
    }

    @Override
    public final void reset() {
        setAlpha(startAlpha);
    }

    @Override
    public final void onValueChanged(int currentValue, int range) {
        setAlpha(range <= 0 ? startAlpha : startAlpha + (endAlpha - startAlpha) * currentValue / range);
    }
}
