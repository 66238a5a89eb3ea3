package com.sankuai.waimai.business.page.home.poi.foodreunion;

import android.view.View;

/**
 * Told of the food feed list's scroll state (0 idle, 1 dragging, 2 settling) and of each scroll
 * step by NestedSmoothRecyclerView.
 */
public interface NestedScrollListener {

    void onScrollStateChanged(View view, int state);

    void onScrolled(View view, int offset);
}
