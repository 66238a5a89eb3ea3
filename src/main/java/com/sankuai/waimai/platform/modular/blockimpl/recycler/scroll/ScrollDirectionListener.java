/*
 * Turns RecyclerView scroll callbacks into direction events by comparing the first visible
 * position and the first child's top offset with the values from the previous callback. When the
 * first position is unchanged it reports the exact pixel change. When the position moves it
 * reports Integer.MAX_VALUE as the distance. Both stored values start at 0 and are updated on each
 * call that sees a nonzero item count.
 */
package com.sankuai.waimai.platform.modular.blockimpl.recycler.scroll;

import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.modular.utils.RecyclerLayoutUtils;

public abstract class ScrollDirectionListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect patchRedirect;
    private int lastPosition;
    private int lastTop;

    public abstract void onScrollDown(int distance);

    public abstract void onScrollUp(int distance);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Object[] objArr = {recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02403866842a2e3e319d89ec264ebc6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02403866842a2e3e319d89ec264ebc6f");
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        int firstPosition = RecyclerLayoutUtils.getFirstVisibleItemPosition(recyclerView);
        RecyclerLayoutUtils.getLastVisibleItemPosition(recyclerView);
        // With no items nothing is reported, and the stored position and offset are kept.
        if (RecyclerLayoutUtils.getItemCount(recyclerView) != 0) {
            boolean samePosition = firstPosition == this.lastPosition;
            if (samePosition) {
                // same first item: direction follows its top offset
                int firstChildTop = getFirstChildTop(recyclerView);
                // For example, lastTop 0 and a new top of -30 give onScrollDown(30); equal tops
                // fall into the else branch as onScrollUp(0).
                int abs = Math.abs(this.lastTop - firstChildTop);
                if (this.lastTop > firstChildTop) {
                    onScrollDown(abs);
                } else {
                    onScrollUp(abs);
                }
                this.lastTop = firstChildTop;
                return;
            }
            // The first position moved, so no comparable offset exists; the new top becomes the
            // baseline for the following calls.
            if (firstPosition > this.lastPosition) {
                onScrollDown(Integer.MAX_VALUE);
            } else {
                onScrollUp(Integer.MAX_VALUE);
            }
            this.lastTop = getFirstChildTop(recyclerView);
            this.lastPosition = firstPosition;
        }
    }

    private int getFirstChildTop(RecyclerView recyclerView) {
        Object[] objArr = {recyclerView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "72edd0613c35cc6c01894ef216b69f8c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "72edd0613c35cc6c01894ef216b69f8c")).intValue();
        }
        // Child 0 is the first attached child; with no children, or a null view, the offset falls
        // back to 0.
        if (recyclerView == null || recyclerView.getChildAt(0) == null) {
            return 0;
        }
        return recyclerView.getChildAt(0).getTop();
    }
}
