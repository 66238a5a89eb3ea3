package com.sankuai.waimai.store.poilist;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The animated pictures of a page's floating buttons: they run while the page shows them and
 * stop while it does not.
 */
public class PoiAnimController {
    private final ViewGroup container;
    private final Activity activity;

    public PoiAnimController(ViewGroup container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }

    public void resume() {
        run(true);
    }

    public void pause() {
        run(false);
    }

    private void run(boolean start) {
        if (container == null || activity == null || activity.isFinishing()) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            Drawable drawable = child instanceof ImageView ? ((ImageView) child).getDrawable() : child.getBackground();
            if (drawable instanceof Animatable) {
                if (start) {
                    ((Animatable) drawable).start();
                } else {
                    ((Animatable) drawable).stop();
                }
            }
        }
    }
}
