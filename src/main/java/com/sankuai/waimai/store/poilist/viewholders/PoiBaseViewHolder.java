/*
 * Abstract base for the store list's RecyclerView holders; it only passes the item view to
 * BaseRecyclerViewHolder, and a redirect set on changeQuickRedirect can take over the rest of the
 * constructor.
 */
package com.sankuai.waimai.store.poilist.viewholders;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

/**
 * Desc: 基本的ViewHolder
 */
public abstract class PoiBaseViewHolder extends BaseRecyclerViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PoiBaseViewHolder(View view) {
    	super(view);
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
    }
}
