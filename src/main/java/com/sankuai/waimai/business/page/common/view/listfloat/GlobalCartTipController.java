package com.sankuai.waimai.business.page.common.view.listfloat;

import android.app.Activity;
import android.view.View;

/**
 * Makes a float over a list (the cart button, the back-to-top button, the coupon icon) follow the
 * list's scrolling: show and hide fade it in and out; while the list scrolls it tucks half of
 * itself aside past the screen's right edge (collapse, onScrollStarted) and comes back when the
 * list stops (expand, onScrollStopped).
 */
public final class GlobalCartTipController {
    private static final long DURATION = 200L;

    private final View floatView;
    private final Activity activity;
    private boolean collapsed;

    public GlobalCartTipController(View floatView, Activity activity) {
        this.floatView = floatView;
        this.activity = activity;
    }

    public void show() {
        if (floatView == null || activity == null || activity.isFinishing()) {
            return;
        }
        floatView.animate().cancel();
        floatView.setVisibility(View.VISIBLE);
        floatView.animate().alpha(1f).setDuration(DURATION).start();
    }

    public void hide() {
        if (floatView == null || floatView.getVisibility() != View.VISIBLE) {
            return;
        }
        floatView.animate().cancel();
        floatView.animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                floatView.setVisibility(View.GONE);
            }
        }).start();
    }

    public void collapse() {
        if (floatView == null || collapsed) {
            return;
        }
        collapsed = true;
        floatView.animate().cancel();
        floatView.animate().translationX(floatView.getWidth() / 2f).alpha(0.5f).setDuration(DURATION).start();
    }

    public void expand() {
        if (floatView == null || !collapsed) {
            return;
        }
        collapsed = false;
        floatView.animate().cancel();
        floatView.animate().translationX(0f).alpha(1f).setDuration(DURATION).start();
    }

    public void onScrollStarted() {
        collapse();
    }

    public void onScrollStopped() {
        expand();
    }
}
