package com.sankuai.waimai.platform.widget.smoothnestedscroll.core;

import android.view.View;

/**
 * Receives scroll and fling notifications for a target view.
 */
public interface NestedScrollListener {

    /**
     * Both callbacks return nothing, so a listener can observe a scroll or fling but not change
     * it.
     */
    void dispatchScroll(View target, int dx, int dy, int consumed, int offset,
                        NestedScrollInfo scrollInfo);

    void dispatchFling(View target, int currentVelocity, int scrollY, int scrollRange,
                       int sourceNestedScrollAxes);
}
