// Stand-in for the maker's chat SDK (not served): hides the loading bar once it has faded.
package com.sankuai.xm.imui.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class LoadingCursorView$4 extends AnimatorListenerAdapter {
    private final LoadingCursorView view;

    public LoadingCursorView$4(LoadingCursorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.reset();
    }
}
