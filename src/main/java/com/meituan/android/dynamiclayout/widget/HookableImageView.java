package com.meituan.android.dynamiclayout.widget;

import com.meituan.android.dynamiclayout.controller.viewhook.ViewHook;

/**
 * An image view that takes the hook registered for its tag.
 */
public interface HookableImageView {
    void setHook(ViewHook hook);
}
