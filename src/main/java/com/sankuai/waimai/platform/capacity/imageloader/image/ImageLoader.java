package com.sankuai.waimai.platform.capacity.imageloader.image;

import android.content.Context;
import android.widget.AbsListView;

/**
 * A list's scroll listener for its images: notes whether the list is flinging, so that pages can
 * hold back loading meanwhile.
 */
public class ImageLoader implements AbsListView.OnScrollListener {

    private final Context context;
    private boolean flinging;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public boolean isFlinging() {
        return flinging;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        flinging = scrollState == SCROLL_STATE_FLING;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
