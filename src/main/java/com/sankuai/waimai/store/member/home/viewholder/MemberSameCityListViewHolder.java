/*
 * Hosts a nested four-column grid inside one row. The constructor sets up a GridLayoutManager, a
 * spacing decoration, and a SameCityAdapter wrapped in RecyclerAdapterWrapper. It exposes the
 * inner adapter so callers can feed it data. The decoration reads the holder's showTopSpacing flag
 * on every offset pass, so a change to that flag takes effect the next time the grid lays out.
 */
package com.sankuai.waimai.store.member.home.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.member.home.adapter.SameCityAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;
import com.sankuai.waimai.store.widgets.recycler.RecyclerAdapterWrapper;

public final class MemberSameCityListViewHolder extends BaseRecyclerViewHolder {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * This is the inner adapter, not the wrapper set on the RecyclerView; callers give data to
     * this one.
     */
    public SameCityAdapter adapter;


    public MemberSameCityListViewHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, patchRedirect, false, "");
            return;
        }

        RecyclerView recyclerView = findView(R.id.rv_same_city_list);
        // The span count 4 goes to both the layout manager and the decoration; if the two differ,
        // the column math in getItemOffsets puts the edge spacing on the wrong items.
        GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 4);
        recyclerView.addItemDecoration(new SameCityItemDecoration(itemView.getContext(), 4));
        recyclerView.setLayoutManager(manager);
        adapter = new SameCityAdapter();
        recyclerView.setAdapter(new RecyclerAdapterWrapper<>(adapter));
    }

    /**
     * An inner, non-static class, so getItemOffsets can read the outer holder's showTopSpacing.
     */
    public final class SameCityItemDecoration extends RecyclerView.ItemDecoration {

        public static ChangeQuickRedirect patchRedirect;

        private int spanCount;
        private int innerSpacing;
        private int outerSpacing;

        private SameCityItemDecoration(Context context, int spanCount) {
            if (PatchProxy.isSupport(new Object[]{MemberSameCityListViewHolder.this, context, spanCount}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{MemberSameCityListViewHolder.this, context, spanCount}, this, patchRedirect, false, "");
                return;
            }
            this.spanCount = spanCount;
            // 8dp between neighboring columns, and 16dp at the grid's outer edges and above items.
            innerSpacing = DensityUtil.dp2px(context, 8.0F);
            outerSpacing = DensityUtil.dp2px(context, 16.0F);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, patchRedirect, false, "");
                return;
            }
            super.getItemOffsets(outRect, view, parent, state);
            // column of the item within the grid row
            int position = parent.getChildAdapterPosition(view) % spanCount;

            // The top offset is added only while showTopSpacing is false, its default, so by
            // default every item gets 16dp above it.
            if (!showTopSpacing) {
                outRect.top = outerSpacing;
            }

            // Example with spanCount 4: position 4 gives column 0, so left 16dp and right 8dp;
            // position 7 gives column 3, so left 8dp and right 16dp; position 5 gives column 1, so
            // 8dp on both sides. A view with no adapter position yields -1, whose remainder -1
            // falls to the middle branch.
            if (position == 0) {
                outRect.left = outerSpacing;
                outRect.right = innerSpacing;
            } else if (position == spanCount - 1) {
                outRect.right = outerSpacing;
                outRect.left = innerSpacing;
            } else {
                outRect.right = innerSpacing;
                outRect.left = innerSpacing;
            }
        }
    }

    /**
     * Read by SameCityItemDecoration; while false, each item gets the 16dp top offset.
     */
    public boolean showTopSpacing = false;
}
