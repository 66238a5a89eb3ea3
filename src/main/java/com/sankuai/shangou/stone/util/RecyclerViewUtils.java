package com.sankuai.shangou.stone.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Positions and scroll amounts of a RecyclerView with a linear layout; -1 or 0 when unknown.
 */
public final class RecyclerViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;

    public static LinearLayoutManager getLinearLayoutManager(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        return null;
    }

    public static int getFirstVisiblePosition(RecyclerView recyclerView) {
        LinearLayoutManager manager = getLinearLayoutManager(recyclerView);
        return manager == null ? -1 : manager.findFirstVisibleItemPosition();
    }

    public static int getFirstCompletelyVisiblePosition(RecyclerView recyclerView) {
        LinearLayoutManager manager = getLinearLayoutManager(recyclerView);
        return manager == null ? -1 : manager.findFirstCompletelyVisibleItemPosition();
    }

    public static int getLastVisiblePosition(RecyclerView recyclerView) {
        LinearLayoutManager manager = getLinearLayoutManager(recyclerView);
        return manager == null ? -1 : manager.findLastVisibleItemPosition();
    }

    /**
     * The scrolled distance along the list's direction.
     */
    public static int getScrollDistance(RecyclerView recyclerView) {
        LinearLayoutManager manager = getLinearLayoutManager(recyclerView);
        if (manager == null) {
            return 0;
        }
        return manager.canScrollHorizontally() ? recyclerView.computeHorizontalScrollOffset() : recyclerView.computeVerticalScrollOffset();
    }

    /**
     * The whole length of the content along the list's direction.
     */
    public static int computeScrollRange(RecyclerView recyclerView) {
        LinearLayoutManager manager = getLinearLayoutManager(recyclerView);
        if (manager == null) {
            return 0;
        }
        return manager.canScrollHorizontally() ? recyclerView.computeHorizontalScrollRange() : recyclerView.computeVerticalScrollRange();
    }

    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        return recyclerView != null && !recyclerView.canScrollVertically(1);
    }
}
