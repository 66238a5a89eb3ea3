// Stand-in for the maker's chat SDK (not served): moves the loading bar's sweep.
package com.sankuai.xm.imui.common.view;

import android.animation.ValueAnimator;

public final class LoadingCursorView$1 implements ValueAnimator.AnimatorUpdateListener {
    private final LoadingCursorView view;

    public LoadingCursorView$1(LoadingCursorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.position = (Integer) animation.getAnimatedValue();
        view.invalidate();
    }
}
