package com.meituan.android.dynamiclayout.controller.viewhook;

/**
 * A hook that looks at an image view's drawable when the view refreshes.
 */
public interface DrawableHook extends ViewHook {
}
