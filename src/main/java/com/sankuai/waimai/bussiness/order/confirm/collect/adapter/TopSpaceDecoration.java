/*
 * Adds a top gap above the first adapter item of a RecyclerView, and only while
 * firstItemOffsetEnabled is true. The gap is fixed at construction as 37 dp converted to pixels
 * for the given Context. The flag starts false, so callers must set the public field before any
 * offset appears. getItemOffsets reads the flag on each layout pass, so changing it takes effect
 * at the next layout.
 */
package com.sankuai.waimai.bussiness.order.confirm.collect.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public final class TopSpaceDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect patchRedirect;
    public boolean firstItemOffsetEnabled;
    private int topOffset;

    public TopSpaceDecoration(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab200bfd327269c4ab6deb46af180a77", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab200bfd327269c4ab6deb46af180a77");
            return;
        }
        this.firstItemOffsetEnabled = false;
        // The pixel value is computed once here, so getItemOffsets does no conversion work on each
        // layout pass.
        this.topOffset = DisplayUtils.dp2px(context, 37.0f);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Object[] objArr = {outRect, view, parent, state};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5317881d01229637b04cd6bd27e1a80a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5317881d01229637b04cd6bd27e1a80a");
            return;
        }
        // The base call leaves outRect with no offsets, so every item other than the first keeps
        // zero spacing.
        super.getItemOffsets(outRect, view, parent, state);
        // A view whose adapter position is unknown gets NO_POSITION (-1) rather than 0, so it
        // receives no gap.
        if (this.firstItemOffsetEnabled && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = this.topOffset;
        }
    }
}
