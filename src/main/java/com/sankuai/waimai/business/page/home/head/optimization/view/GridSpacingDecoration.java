/*
 * Adds gaps between the items of a RecyclerView grid by splitting each horizontal gap between the
 * two neighbouring cells; as the constructor sets it up, the gap is 8 pixels and there is no outer
 * edge spacing.
 */
package com.sankuai.waimai.business.page.home.head.optimization.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    // Spacing and edge handling are fixed at 8 and false; only the span count is taken from the caller.
    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        Object[] objArr = {spanCount, 8, (byte) 0};
        // When PatchProxy reports a replacement for this constructor, the call is dispatched to it
        // and none of the fields are set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.spanCount = spanCount;
        this.spacing = 8;
        this.includeEdge = false;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Object[] objArr = {rect, view, recyclerView, state};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        int position = recyclerView.getChildAdapterPosition(view);
        // A view without an adapter position yields -1, and Java's remainder keeps the sign, so
        // column is then -1.
        int column = position % this.spanCount;
        if (this.includeEdge) {
            rect.left = this.spacing - ((this.spacing * column) / this.spanCount);
            rect.right = ((column + 1) * this.spacing) / this.spanCount;
            if (position < this.spanCount) {
                rect.top = this.spacing;
            }
            rect.bottom = this.spacing;
            return;
        }
        // With spacing 8 and three columns, integer division gives left/right of 0/6, 2/3 and 5/0,
        // so each inner gap is 6+2 or 3+5, which is 8.
        rect.left = (this.spacing * column) / this.spanCount;
        rect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        // Only rows after the first get a top gap, so the first row sits flush with the top of the
        // list.
        if (position >= this.spanCount) {
            rect.top = this.spacing;
        }
    }
}
