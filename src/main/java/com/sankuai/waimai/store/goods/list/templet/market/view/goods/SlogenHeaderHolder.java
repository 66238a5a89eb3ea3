/*
 * Wraps a newly created SlogenHeaderView as a RecyclerView row holder.
 */
package com.sankuai.waimai.store.goods.list.templet.market.view.goods;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.templet.v66.view.SlogenHeaderView;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

public final class SlogenHeaderHolder extends BaseRecyclerViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    public SlogenHeaderHolder(View itemView) {
        // Only the passed view's context is used: the row is a new SlogenHeaderView, not the
        // passed view, so callers need no inflated layout of their own.
        super(new SlogenHeaderView(itemView.getContext()));
        Object[] objArr = {itemView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "613518400e057e2cfa5ee56afdbbdb84", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "613518400e057e2cfa5ee56afdbbdb84");
        }
    }
}
