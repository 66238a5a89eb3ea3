package com.sankuai.waimai.store.widgets.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A LinearLayoutManager that can scroll an item into the middle of the list (scrollToItem).
 */
public class ExtendedLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect patchRedirect;
    public RecyclerView recyclerView;

    /**
     * Scrolls an item to the list's start (snap -1), end (1) or the nearest edge (0), offset by
     * the given pixels.
     */
    public static class PositionSmoothScroller extends LinearSmoothScroller {
        public static ChangeQuickRedirect patchRedirect;
        private final int snapPreference;
        private final int offset;

        public PositionSmoothScroller(Context context, ExtendedLinearLayoutManager manager, int snapPreference, int offset, boolean fast) {
            super(context);
            this.snapPreference = snapPreference;
            this.offset = offset;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return snapPreference;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return snapPreference;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + offset;
        }
    }

    /**
     * Puts the item at the list's start at once.
     */
    public void moveToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    public ExtendedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    public void scrollToItem(int position) {
        if (recyclerView == null || position < 0 || position >= getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
