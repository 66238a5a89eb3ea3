// Stand-in for the maker's chat SDK (not served): fades the loading bar out, and lowers it as it fades.
package com.sankuai.xm.imui.common.view;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public final class LoadingCursorView$3 implements ValueAnimator.AnimatorUpdateListener {
    private final LoadingCursorView view;
    private final LinearLayout.LayoutParams layoutParams;
    private final int height;

    public LoadingCursorView$3(LoadingCursorView view, LinearLayout.LayoutParams layoutParams) {
        this.view = view;
        this.layoutParams = layoutParams;
        this.height = layoutParams.height;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.setAlpha(value);
        layoutParams.height = Math.max(0, Math.round(height * value));
        view.setLayoutParams(layoutParams);
    }
}
