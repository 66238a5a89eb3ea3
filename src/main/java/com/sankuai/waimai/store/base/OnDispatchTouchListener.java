package com.sankuai.waimai.store.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told of each touch a view receives, before the view handles it.
 */
public interface OnDispatchTouchListener {
    void onDispatchTouch(View view, MotionEvent event);
}
