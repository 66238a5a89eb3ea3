package com.meituan.android.legwork.ui.component;

import android.animation.ObjectAnimator;

/**
 * 浮标自动收起：停止摇摆并把浮标滑向屏幕边缘，只露出一部分。
 */
public final class HideTaskFactory implements Runnable {
    private final RotateImageView view;

    private HideTaskFactory(RotateImageView view) {
        this.view = view;
    }

    public static Runnable create(RotateImageView view) {
        return new HideTaskFactory(view);
    }

    @Override
    public void run() {
        if (!view.attached) {
            return;
        }
        if (view.rotateAnimator != null) {
            view.rotateAnimator.cancel();
        }
        view.setRotation(0);
        ObjectAnimator animator = view.getTranslationAnimator();
        view.translationAnimator = animator;
        animator.start();
    }
}
