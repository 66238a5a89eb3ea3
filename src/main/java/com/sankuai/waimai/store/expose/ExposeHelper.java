package com.sankuai.waimai.store.expose;

import android.graphics.Rect;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports each key once: expose(view, key) asks onExpose to report it when the view shows on the
 * screen and canExpose lets it; a key whose report went out is not reported again until reset().
 */
public abstract class ExposeHelper<T> {
    private final Set<T> exposed = new HashSet<>();

    /**
     * Reports the key; true when the report went out.
     */
    public abstract boolean onExpose(View view, T key);

    public boolean canExpose(View view, T key) {
        return true;
    }

    public void afterExpose() {
    }

    public boolean isVisible(View view) {
        return view != null && view.isShown() && view.getLocalVisibleRect(new Rect());
    }

    public void expose(View view, T key) {
        tryExpose(view, key);
        afterExpose();
    }

    public void tryExpose(View view, T key) {
        if (key == null || exposed.contains(key) || !isVisible(view) || !canExpose(view, key)) {
            return;
        }
        if (onExpose(view, key)) {
            exposed.add(key);
        }
    }

    public void reset() {
        exposed.clear();
    }
}
