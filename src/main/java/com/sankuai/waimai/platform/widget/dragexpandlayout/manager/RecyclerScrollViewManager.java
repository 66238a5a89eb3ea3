package com.sankuai.waimai.platform.widget.dragexpandlayout.manager;

import android.support.v7.widget.RecyclerView;

public class RecyclerScrollViewManager implements ScrollViewManager {
    private final RecyclerView recyclerView;

    public RecyclerScrollViewManager(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean isAtTop() {
        return recyclerView == null || !recyclerView.canScrollVertically(-1);
    }
}
