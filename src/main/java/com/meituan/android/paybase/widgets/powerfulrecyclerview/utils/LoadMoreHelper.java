/*
 * Detects when a PowerfulRecyclerView has been scrolled to its last item and asks
 * OnLoadMoreListener instances to load more. attach collects listeners from the footer view and
 * its direct children, binds the footer through FooterBinder, registers the scroll listener and
 * fires an initial load. The scroll listener records atBottom in onScrolled. When scrolling goes
 * idle at the bottom, it clears loadMoreEnabled and fires every listener, so only one load runs
 * until the flag is set again from outside.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.paybase.widgets.powerfulrecyclerview.PowerfulRecyclerView;
import com.meituan.android.paybase.widgets.powerfulrecyclerview.listener.LoadMoreFooter;
import com.meituan.android.paybase.widgets.powerfulrecyclerview.listener.OnLoadMoreListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * LoadMore functional class for PowerfulRecyclerView
 */
public final class LoadMoreHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its ignoreScroll field is one of the conditions for firing a load and is separate from this
     * helper's own ignoreScroll.
     */
    PowerfulRecyclerView recyclerView;

    /**
     * Recomputed on every onScrolled that is not skipped, and read when scrolling becomes idle.
     */
    public boolean atBottom = false;
    /**
     * Cleared when scrolling fires a load; nothing in this class sets it back to true.
     */
    public boolean loadMoreEnabled = true;
    /**
     * While true, the next onScrolled call is discarded and the flag is cleared, so the first
     * scroll callback never updates atBottom.
     */
    boolean ignoreScroll = true;
    /**
     * Must be assigned from outside, because attach does not set it; while it is null, scrolling
     * never fires a load.
     */
    public LoadMoreFooter footer;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "c668c0073906f7a7b60d6711fd920d53", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "c668c0073906f7a7b60d6711fd920d53");
                return;
            }

            if (ignoreScroll) {
                ignoreScroll = false;
                return;
            }

            // GridLayoutManager extends LinearLayoutManager and takes this branch; any other
            // manager must be a StaggeredGridLayoutManager, or the cast below throws
            // ClassCastException.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // At the bottom means the last item is fully visible: with 20 items, a last
                // completely visible index of 19 gives 19 + 1 == 20. atBottom stays true while the
                // last item remains fully visible.
                if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == recyclerView.getAdapter().getItemCount()) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            } else {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] lastLyingPositions = layoutManager.findLastCompletelyVisibleItemPositions(null);
                // Only the last span's entry is checked: with spans reporting {18, 19} and 20
                // items, 19 + 1 == 20 sets atBottom.
                int lastVisibleItem = lastLyingPositions[lastLyingPositions.length - 1];
                if (lastVisibleItem + 1 == recyclerView.getAdapter().getItemCount()) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.isSupport(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, "e66f7f856381dceef050976f26fadeb8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, "e66f7f856381dceef050976f26fadeb8");
                return;
            }

            // All five conditions must hold; the flag is cleared before the listeners run, so a
            // listener that re-enables it inside onLoadMore leaves it enabled.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && atBottom && loadMoreEnabled && LoadMoreHelper.this.recyclerView.ignoreScroll && footer != null) {
                loadMoreEnabled = false;
                for (OnLoadMoreListener listener : loadMoreListeners) {
                    listener.onLoadMore();
                }
            }
        }
    };

    /**
     * Null until the first attach; the scroll listener is only registered by attach, so it never
     * sees a null list.
     */
    List<OnLoadMoreListener> loadMoreListeners;

    public LoadMoreHelper(PowerfulRecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, "1488543be76c33067f67a6dc5b399338", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, false, "1488543be76c33067f67a6dc5b399338");
            return;
        }

        this.recyclerView = recyclerView;
    }

    public void attach(RecyclerView recyclerView, View footer) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, footer}, this, changeQuickRedirect, false, "da832187aab1797cf42ffa94db30da0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, footer}, this, changeQuickRedirect, false, "da832187aab1797cf42ffa94db30da0a");
            return;
        }

        // A null footer leaves the listeners and the scroll registration unchanged.
        if (footer == null) {
            return;
        }

        // Listeners from a previous attach are dropped, so the list holds only those found on the
        // new footer.
        if (loadMoreListeners != null) {
            loadMoreListeners.clear();
        }
        if (loadMoreListeners == null) {
            loadMoreListeners = new ArrayList<>();
        }
        if (footer instanceof OnLoadMoreListener) {
            loadMoreListeners.add((OnLoadMoreListener) footer);
        }

        // Only direct children are scanned; deeper descendants that implement OnLoadMoreListener
        // are not collected.
        if (footer instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) footer).getChildCount(); i++) {
                View sonView = ((ViewGroup) footer).getChildAt(i);
                if (sonView instanceof OnLoadMoreListener) {
                    loadMoreListeners.add((OnLoadMoreListener) sonView);
                }
            }
        }

        FooterBinder.getInstance().bindFooter(recyclerView, footer);
        // Removing before adding keeps a single registration when attach runs repeatedly on the
        // same RecyclerView.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);

        // An initial load fires at once, whatever the values of loadMoreEnabled and atBottom.
        for (OnLoadMoreListener listener : loadMoreListeners) {
            listener.onLoadMore();
        }
    }
}
