package com.sankuai.waimai.business.page.home.frame;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The home page's outer list (head blocks, then the feed pager as its last child): the feed
 * scrolls it to bring itself into view.
 */
public class HomePageNestedScrollRecyclerView extends RecyclerView {

    public HomePageNestedScrollRecyclerView(Context context) {
        super(context);
    }

    public HomePageNestedScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToChild(int position) {
        scrollToChildWithOffset(position, 0);
    }

    /** Scrolls so that the child at position starts offset pixels below the list's top. */
    public void scrollToChildWithOffset(int position, int offset) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, offset);
        } else {
            scrollToPosition(position);
        }
    }
}
