// Stand-in for the maker's chat SDK (not served): ends the sweep at the end of a pass once the bar is to hide, and
// fades it out.
package com.sankuai.xm.imui.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class LoadingCursorView$2 extends AnimatorListenerAdapter {
    private final LoadingCursorView view;

    public LoadingCursorView$2(LoadingCursorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (view.pendingHide) {
            animation.cancel();
            view.fadeAnimator.start();
        }
    }
}
