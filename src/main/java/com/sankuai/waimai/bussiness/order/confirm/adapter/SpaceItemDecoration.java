/*
 * Adds horizontal gaps around RecyclerView items: each item gets the spacing on both sides, except
 * that the first item's left gap and the last item's right gap are set to zero.
 */
package com.sankuai.waimai.bussiness.order.confirm.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int spacing;

    /**
     * The spacing is used as a pixel offset on both sides; the second argument is not stored.
     */
    public SpaceItemDecoration(int spacing, int ignored) {
        Object[] args = {spacing, ignored};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean flag = false;
        if (!PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            this.spacing = spacing;
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, flag, "");
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Object[] args = {rect, view, recyclerView, state};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // For example, with spacing 8 and three items, the first gets left 0 and right 8, the
        // middle gets 8 and 8, and the last gets 8 and 0, so adjacent items sit 16 pixels apart.
        rect.left = this.spacing;
        rect.right = this.spacing;
        // no outer spacing before the first and after the last item
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            rect.left = 0;
        }
        // With a single item both checks match, so that item gets no offset on either side.
        if (recyclerView.getChildAdapterPosition(view) == recyclerView.getAdapter().getItemCount() - 1) {
            rect.right = 0;
        }
    }
}
