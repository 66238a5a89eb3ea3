package com.sankuai.waimai.foundation.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool of views of one kind: getView hands out a recycled view or a new one from createView.
 */
public abstract class ViewProvider {
    private final List<View> pool = new ArrayList<>();

    public abstract View createView();

    public View getView() {
        if (pool.isEmpty()) {
            return createView();
        }
        return pool.remove(pool.size() - 1);
    }

    /** Takes the views back for reuse; they are detached from their parents. */
    public void recycle(List<? extends View> views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            pool.add(view);
        }
    }
}
