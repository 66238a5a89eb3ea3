/*
 * Turns AbsListView scroll callbacks into direction events for subclasses, calling onScrolledDown
 * or onScrolledUp with a distance in pixels. It remembers the first visible position and that
 * row's top edge between calls, both starting at 0, and compares each new callback against them.
 * Callbacks with an empty list are ignored.
 */
package com.sankuai.waimai.business.page.common.view.list;

import android.widget.AbsListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ListScrollDirectionListener implements AbsListView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Top of the first visible child as seen on the previous callback, used for pixel distances
     * while the first visible position stays the same.
     */
    private int lastChildTop;
    private int lastFirstVisibleItem;

    public abstract void onScrolledDown(int i);

    public abstract void onScrolledUp(int i);

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "");
        } else if (totalItemCount != 0) {
            // Same row still on top: a smaller top means the content moved up, which is reported
            // as down. For example, last top -20 and now -50 gives onScrolledDown(30), while equal
            // tops report onScrolledUp(0).
            if (firstVisibleItem == this.lastFirstVisibleItem) {
                int Top = getFirstChildTop(absListView);
                int pix = Math.abs(this.lastChildTop - Top);
                if (this.lastChildTop > Top) {
                    onScrolledDown(pix);
                } else {
                    onScrolledUp(pix);
                }
                this.lastChildTop = Top;
                return;
            }
            // When the top row changes, no pixel distance is computed and Integer.MAX_VALUE is
            // passed instead; the stored top and position then reset to the new row.
            if (firstVisibleItem > this.lastFirstVisibleItem) {
                onScrolledDown(Integer.MAX_VALUE);
            } else {
                onScrolledUp(Integer.MAX_VALUE);
            }
            this.lastChildTop = getFirstChildTop(absListView);
            this.lastFirstVisibleItem = firstVisibleItem;
        }
    }

    private int getFirstChildTop(AbsListView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "")).intValue();
        }
        // Returns 0 when there is no view or no child, as in an empty list.
        if (view == null || view.getChildAt(0) == null) {
            return 0;
        }
        return view.getChildAt(0).getTop();
    }
}
