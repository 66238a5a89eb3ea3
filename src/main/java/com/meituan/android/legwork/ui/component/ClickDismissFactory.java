package com.meituan.android.legwork.ui.component;

import android.view.View;
import android.view.ViewGroup;

/**
 * 点击浮标：收起浮标并交给 Operator.onClose 处理（如打开活动页）。
 */
public final class ClickDismissFactory implements View.OnClickListener {
    private final RotateImageView view;

    private ClickDismissFactory(RotateImageView view) {
        this.view = view;
    }

    public static View.OnClickListener create(RotateImageView view) {
        return new ClickDismissFactory(view);
    }

    @Override
    public void onClick(View v) {
        view.removeCallbacks(view.autoHideTask);
        if (view.rotateAnimator != null) {
            view.rotateAnimator.cancel();
        }
        if (view.translationAnimator != null) {
            view.translationAnimator.cancel();
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.attached = false;
        if (view.operator != null) {
            view.operator.onClose();
        }
    }
}
