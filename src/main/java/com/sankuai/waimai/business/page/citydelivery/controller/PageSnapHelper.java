package com.sankuai.waimai.business.page.citydelivery.controller;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The measures of a snap to one edge (gravity START, END, TOP or BOTTOM): which child is the one
 * to snap, and how far it is from that edge.
 */
public final class PageSnapHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int gravity;
    /** Right-to-left layout, where START and END trade places. */
    public boolean reversed;
    @Nullable
    public final GravityPagerSnapHelper.SnapListener callback;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                snapPending = false;
            }
        }
    };
    /** Whether the last search for a child to snap found one. */
    public boolean snapPending;
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    public PageSnapHelper(int gravity, boolean snapLastItem, @Nullable GravityPagerSnapHelper.SnapListener callback) {
        this.gravity = gravity;
        this.callback = callback;
    }

    public OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    public OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    /** How far the child's centre is from the centre of the list. */
    public int calculateDistance(RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
        int childCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2;
        int containerCenter = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() + helper.getTotalSpace() / 2 : helper.getEnd() / 2;
        return childCenter - containerCenter;
    }

    public int calculateDistanceToStart(View targetView, OrientationHelper helper, boolean fromEnd) {
        if (reversed && !fromEnd) {
            return calculateDistanceToEnd(targetView, helper, true);
        }
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    public int calculateDistanceToEnd(View targetView, OrientationHelper helper, boolean fromStart) {
        if (reversed && !fromStart) {
            return calculateDistanceToStart(targetView, helper, true);
        }
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    /** The first child that shows at least half of itself, or the next one. */
    @Nullable
    public View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = reversed ? manager.findLastVisibleItemPosition() : manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(first);
        int visible = reversed ? helper.getTotalSpace() - helper.getDecoratedStart(child) : helper.getDecoratedEnd(child);
        if (visible >= helper.getDecoratedMeasurement(child) / 2 && visible > 0) {
            return child;
        }
        boolean lastItem = reversed ? first == 0 : manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1;
        return lastItem ? null : manager.findViewByPosition(reversed ? first - 1 : first + 1);
    }

    /** The last child that shows at least half of itself, or the one before. */
    @Nullable
    public View findEndSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int last = reversed ? manager.findFirstVisibleItemPosition() : manager.findLastVisibleItemPosition();
        if (last == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(last);
        int visible = reversed ? helper.getDecoratedEnd(child) : helper.getTotalSpace() - helper.getDecoratedStart(child);
        if (visible >= helper.getDecoratedMeasurement(child) / 2 && visible > 0) {
            return child;
        }
        boolean firstItem = reversed ? last == manager.getItemCount() - 1 : manager.findFirstCompletelyVisibleItemPosition() == 0;
        return firstItem ? null : manager.findViewByPosition(reversed ? last + 1 : last - 1);
    }
}
