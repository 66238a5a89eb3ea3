package com.meituan.android.yoda.model.behavior.tool;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.yoda.model.behavior.BehaviorCollector;

/** Hooks a view so that the behaviour collector hears each touch on it. */
public final class ViewHook {

    private ViewHook() {
    }

    public static void hook(View view) {
        if (view != null) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    BehaviorCollector.collect(v, "touch");
                }
                return false;
            });
        }
    }
}
