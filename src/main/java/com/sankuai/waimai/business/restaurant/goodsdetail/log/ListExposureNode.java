/*
 * Tracks which adapter positions of a RecyclerView have been shown and marks each one exposed
 * once. setView captures the RecyclerView. Each checkExposure call refreshes the first and last
 * visible positions from its LinearLayoutManager. It then walks that range and marks each position
 * that is not yet exposed, is laid out and visible on screen, and is accepted by the ItemFilter
 * given to the constructor.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.log;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.log.node.LogNode;

/**
 * 列表类型
 */
public final class ListExposureNode extends LogNode {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same object as the constructor's callback, viewed as an ItemFilter; while it is null,
     * checkExposure marks nothing.
     */
    private ItemFilter filter;
    /**
     * Set only by setView when it is given a RecyclerView; read by updateFirstLastVisible and
     * isFullVisible.
     */
    private RecyclerView recyclerView;

    public ListExposureNode(ItemCallback callback) {
        super(callback);
        Object[] objects = {callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "cbbc126b111289be5e7b1b087bad129e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "cbbc126b111289be5e7b1b087bad129e");
            return;
        }
        // The callback must implement ItemFilter or this cast throws ClassCastException; when a
        // patch redirect runs instead, filter stays null.
        filter = (ItemFilter) callback;
    }

    @Override
    public final void setView(View view) {
        Object[] objects = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "981377cc1ad952ff1c0fde4cfc89a2c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "981377cc1ad952ff1c0fde4cfc89a2c2");
            return;
        }
        // The cast below reads the inherited view field after super.setView, not the parameter.
        super.setView(view);
        // A view that is not a RecyclerView leaves recyclerView holding any earlier value.
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) this.view;
        }
    }

    @Override
    public final void checkExposure() {
        Object[] objects = {};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "cb88a061e7a432c18b1b6e463208c883", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "cb88a061e7a432c18b1b6e463208c883");
            return;
        }
        // For other views, the node uses the first and last visible values it already holds,
        // unchanged.
        if (view instanceof RecyclerView) {
            updateFirstLastVisible();
        }

        // Skips the loop when nothing is laid out (the layout manager reports -1) or the range is
        // inverted; with first 2 and last 5, positions 2 through 5 are checked.
        if (firstVisible >= 0 && firstVisible <= lastVisible) {
            for (int position = firstVisible; position <= lastVisible; position++) {
                // Cheap checks run first: positions already exposed, or a missing filter, are
                // skipped before visibility is tested, and shouldLog is asked only about items
                // that pass the visibility test. Only markExposed is called here; unlike
                // ViewExposureNode, no onExpose call is made.
                if (!isExposed(position) && filter != null &&
                        isFullVisible(position) && filter.shouldLog(position)) {
                    markExposed(position);
                }
            }
        }
    }

    private void updateFirstLastVisible() {

        Object[] objects = {};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "067db181197f4f2fc3716dd4a645c705", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "067db181197f4f2fc3716dd4a645c705");
            return;
        }

        // checkExposure calls this only when the current view is a RecyclerView, and it reads the
        // one captured by setView.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, update the
        // range; any other layout manager leaves the previous first and last values in place.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
            // These positions include partly visible items, which isFullVisible filters out later.
            setFirstVisible(manager.findFirstVisibleItemPosition());
            setLastVisible(lastVisibleItemPosition);
        }


    }

    private boolean isFullVisible(int position) {
        Object[] objects = {position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "2fe5484fd62c3c926ac5aa97a3ecdb0b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objects, this, redirect, false, "2fe5484fd62c3c926ac5aa97a3ecdb0b");
        }
        // With no RecyclerView captured, no item counts as visible.
        if (recyclerView == null) {
            return false;
        }
        // Returns null for positions that are not currently laid out, so those items fail the
        // check.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        View itemView = viewHolder == null ? null : viewHolder.itemView;
        // An item counts only if its holder view exists, is VISIBLE, and passes
        // TextViewUtils.isVisibleOnScreen; a GONE or INVISIBLE item view never counts.
        return itemView != null && itemView.getVisibility() == View.VISIBLE && TextViewUtils.isVisibleOnScreen(itemView);
    }
}
