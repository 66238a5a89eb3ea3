/*
 * Scroll listener for a RecyclerView laid out by a LinearLayoutManager. On each scroll it copies
 * the visible position range into an inner ExposeHelper2. It schedules an exposure pass once on
 * the first scroll that finds items, and again each time scrolling goes idle. For each position in
 * the range, the helper's onExpose checks that the matching child view is visible and that the
 * position is inside the adapter's item count, then asks isItemExposable. The base isItemExposable
 * returns false. If the list goes idle before any onScrolled, the helper still holds -1 for both
 * ends and the pass does nothing.
 */
package com.sankuai.waimai.store.expose;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;

/**
 * Expose Scroll Listener
 */
public abstract class ExposeScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Whether the first expose is still pending
     */
    private boolean firstExposePending;
    /**
     * Visible range from the latest onScrolled; -1 until a LinearLayoutManager has reported one.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Refreshed from the adapter inside onExpose and used as the upper bound for positions; it
     * keeps its old value when there is no adapter.
     */
    int itemCount;
    private ExposeHelper2 exposeHelper;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExposeScrollListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "32602a37132e7a79e96a90dccc8f0d4c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "32602a37132e7a79e96a90dccc8f0d4c");
            return;
        }
        // Lets the first scroll with items trigger a pass without waiting for the idle state.
        this.firstExposePending = true;
        this.itemCount = 0;
        this.firstVisiblePosition = -1;
        this.lastVisiblePosition = -1;
        this.exposeHelper = new ExposeHelper2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void afterExpose() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                // Nothing runs after a pass unless PatchProxy takes the call.
                if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b5e5d2d06004f4996ea3076c57707f0b", 4611686018427387904L)) {
                    return;
                }
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b5e5d2d06004f4996ea3076c57707f0b");
            }

            @Override
            public final boolean onExpose(View view, Integer num) {
                Object[] objArr2 = {view, num};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "00a45b62764e9a97822be03276f44e39", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "00a45b62764e9a97822be03276f44e39")).booleanValue();
                }
                // Any other view or layout manager makes every position non-exposable.
                if ((view instanceof RecyclerView) && ((RecyclerView) view).getLayoutManager() != null && (((RecyclerView) view).getLayoutManager() instanceof LinearLayoutManager)) {
                    // Example: with first visible position 10, position 12 maps to child index 2.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((RecyclerView) view).getLayoutManager();
                    RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
                    // child views are indexed relative to the first visible position
                    if (isVisible(((RecyclerView) view).getChildAt(num.intValue() - linearLayoutManager.findFirstVisibleItemPosition()))) {
                        // -1 is passed as the view type when the list has no adapter.
                        int itemViewType = -1;
                        if (adapter != null) {
                            ExposeScrollListener.this.itemCount = adapter.getItemCount();
                            itemViewType = adapter.getItemViewType(num.intValue());
                        }
                        // Rejects negative positions and those at or past itemCount; subtracting 0
                        // leaves the adapter position unchanged.
                        if (!(num.intValue() < 0)) {
                            if (num.intValue() < ExposeScrollListener.this.itemCount - 0) {
                                return ExposeScrollListener.this.isItemExposable(num.intValue() - 0, itemViewType);
                            }
                        }
                    }
                }
                return false;
            }

            @Override
            public final boolean isVisible(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b1f2c0bde76c8f9ebe86fd82f08377b6", 4611686018427387904L)) {
                    // Visibility is decided by the outer listener's isViewVisible.
                    return ExposeScrollListener.this.isViewVisible(view);
                }
                return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b1f2c0bde76c8f9ebe86fd82f08377b6")).booleanValue();
            }
        };
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Object[] objArr = {recyclerView, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "90dde13821555c8991b8c7875774e4c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "90dde13821555c8991b8c7875774e4c6");
            return;
        }
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so a pass runs each time scrolling settles.
        if (i == 0) {
            this.exposeHelper.scheduleExpose(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Object[] objArr = {recyclerView, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9b188f5196fbb0baa141bcce3431462", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9b188f5196fbb0baa141bcce3431462");
            return;
        }
        super.onScrolled(recyclerView, i, i2);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            this.firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            this.lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            // The helper reads these only when its queued message is handled, so later scrolls
            // update the window of a pass still pending.
            this.exposeHelper.startPosition = this.firstVisiblePosition;
            this.exposeHelper.endPosition = this.lastVisiblePosition;
            // The range check also rejects the case where the layout reports no visible items
            // while the adapter has some, because then first exceeds last.
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0 && this.firstVisiblePosition <= this.lastVisiblePosition && this.firstExposePending) {
                this.exposeHelper.scheduleExpose(recyclerView);
                // Cleared so that every later pass waits for the idle state.
                this.firstExposePending = false;
            }
        }
    }

    public final boolean isViewVisible(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd14115a54ce9da5e453f3b0fce1702e", 4611686018427387904L)) {
            // Visibility is left entirely to ViewVisibilityUtil unless PatchProxy takes the call.
            return ViewVisibilityUtil.isVisible(view);
        }
        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd14115a54ce9da5e453f3b0fce1702e")).booleanValue();
    }

    /**
     * i is the adapter position and i2 its view type, or -1 without an adapter; this base form
     * rejects every item.
     */
    public boolean isItemExposable(int i, int i2) {
        return false;
    }
}
