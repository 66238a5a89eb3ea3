/*
 * Estimates list scroll speed from the on-screen tops of the first two child views of an
 * AbsListView and passes pixel distances to a ScrollVelocityCalculator. Each onScroll compares the
 * current first visible position and child tops with those saved from the previous callback. It
 * derives a distance when the first visible position stayed the same or moved by one; otherwise it
 * tells the calculator to restart its sampling. The saved state starts as Integer.MIN_VALUE,
 * meaning unknown, and goes back to that whenever the list goes idle, which also clears the
 * calculator's velocity.
 */
package com.sankuai.waimai.foundation.utils.velocitytracker;

import android.support.annotation.CallSuper;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ListScrollVelocityTracker implements AbsListView.OnScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adapter position of the first visible item at the previous onScroll, or Integer.MIN_VALUE
     * when there is no earlier sample to compare against.
     */
    private int lastFirstVisibleItem;
    /**
     * Top offsets of child views 0 and 1 at the previous onScroll; Integer.MIN_VALUE if that child
     * did not exist.
     */
    private int lastFirstItemTop;
    private int lastSecondItemTop;
    /**
     * Protected so subclasses can set its listener or fling thresholds; this class creates one per
     * tracker and only clears or resets it afterwards.
     */
    protected ScrollVelocityCalculator velocityCalculator;

    public ListScrollVelocityTracker() {
        // When PatchProxy reports a replacement for this method, the call is dispatched there and
        // the body below is skipped; the same guard opens every method in this file.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2faad29aaccaed777a9bc42e6f4bc113", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2faad29aaccaed777a9bc42e6f4bc113");
            return;
        }
        lastFirstVisibleItem = Integer.MIN_VALUE;
        lastFirstItemTop = Integer.MIN_VALUE;
        lastSecondItemTop = Integer.MIN_VALUE;
        velocityCalculator = new ScrollVelocityCalculator();
    }

    /**
     * Overriding subclasses must call this, or idle resets stop and the next scroll is compared
     * against positions from before the pause.
     */
    @CallSuper
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, "7c0ad111cb8a98f2a0463e762933f765", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, "7c0ad111cb8a98f2a0463e762933f765");
            return;
        }
        // 在静止的时候重置
        if (scrollState == SCROLL_STATE_IDLE) {
            reset();
        }
    }

    /**
     * Clears the calculator, which drops its partial batch and reports 0 if the velocity was
     * nonzero, then forgets the last sample.
     */
    private void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e343d4ab5786666ac9c68b575720bb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e343d4ab5786666ac9c68b575720bb1");
            return;
        }
        velocityCalculator.clear();
        lastFirstVisibleItem = Integer.MIN_VALUE;
        lastFirstItemTop = Integer.MIN_VALUE;
        lastSecondItemTop = Integer.MIN_VALUE;
    }

    @CallSuper
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "115ed39c037db02a1bb4e04d5dd99903", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "115ed39c037db02a1bb4e04d5dd99903");
            return;
        }
        // Indexes 0 and 1 are attached child views, not adapter positions; a list showing a single
        // row has no second top, so that value is Integer.MIN_VALUE.
        int firstItemTop = getChildTop(view, 0);
        int secondItemTop = getChildTop(view, 1);

        int distance = Integer.MIN_VALUE;
        if (lastFirstVisibleItem != Integer.MIN_VALUE) {
            // 只在首个可见项不变或相邻变化时，才能由子view的top差算出滚动距离
            if (firstVisibleItem == lastFirstVisibleItem) {
                // Same first item: a top going from -10 to -40 gives 30; positive means the
                // content moved up, revealing lower rows.
                distance = distance(lastFirstItemTop, firstItemTop);
            } else if (firstVisibleItem == lastFirstVisibleItem + 1) {
                // Forward by one: the old second child is now first, so an old top of 20 against a
                // new first top of -5 gives 25.
                distance = distance(lastSecondItemTop, firstItemTop);
            } else if (firstVisibleItem == lastFirstVisibleItem - 1) {
                // Back by one: the old first child is now second, so its old top is compared with
                // the new second child's top.
                distance = distance(lastFirstItemTop, secondItemTop);
            }
        }

        // An unknown distance (first callback, a jump of more than one item, or a missing child)
        // restarts the calculator's batch and timer instead of recording a value.
        if (distance != Integer.MIN_VALUE) {
            velocityCalculator.recordScroll(distance);
        } else {
            velocityCalculator.reset();
        }

        // Saved after the comparison so the next callback measures against this frame.
        lastFirstVisibleItem = firstVisibleItem;
        lastFirstItemTop = firstItemTop;
        lastSecondItemTop = secondItemTop;
    }

    private int getChildTop(ViewGroup parent, int position) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, "f816e099114f9bcb7d2c01de8edf5734", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, "f816e099114f9bcb7d2c01de8edf5734");
        }
        return position >= 0 && position < parent.getChildCount() ? parent.getChildAt(position).getTop()
                : Integer.MIN_VALUE;
    }

    /**
     * Old minus new, or Integer.MIN_VALUE if either top is unknown, so a missing child never
     * produces a distance.
     */
    private int distance(int oldPosition, int newPosition) {
        if (PatchProxy.isSupport(new Object[]{new Integer(oldPosition), new Integer(newPosition)}, this, changeQuickRedirect, false, "1358f3b2f6ef647c25d81367ddaec2cf", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(oldPosition), new Integer(newPosition)}, this, changeQuickRedirect, false, "1358f3b2f6ef647c25d81367ddaec2cf");
        }
        return oldPosition == Integer.MIN_VALUE || newPosition == Integer.MIN_VALUE ? Integer.MIN_VALUE
                : oldPosition - newPosition;
    }
}
