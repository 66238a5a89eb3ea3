package com.meituan.android.yoda.model.behavior.tool;

import android.view.Window;

import com.meituan.android.yoda.model.behavior.BehaviorCollector;

/** Hooks a window (a dialog's) so that the behaviour collector hears it was shown. */
public final class WindowHook {

    private WindowHook() {
    }

    public static void hook(Window window) {
        if (window != null) {
            BehaviorCollector.collect(window.getDecorView(), "window");
        }
    }
}
