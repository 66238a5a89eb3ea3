/*
 * Adapts PoiVerticality items for a BaseListAdapter list, showing each one with a
 * PoiVerticalityViewHolder that receives the adapter's PoiManager. The listener passed in goes to
 * the base adapter as its callback; this class never calls it itself.
 */
package com.sankuai.waimai.store.goods.list.adapter;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.viewholder.PoiVerticalityViewHolder;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.PoiVerticality;

public final class PoiCategoryAdapter extends BaseListAdapter<PoiVerticality, PoiCategoryAdapter.OnCategoryClickListener> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept only to hand to each holder this adapter creates.
     */
    private PoiManager poiManager;

    /**
     * Callback type for the list, which adds onCategorySelected, taking an int, on top of
     * ListCallback.
     */
    public interface OnCategoryClickListener extends ListCallback {
        void onCategorySelected(int i);
    }

    public PoiCategoryAdapter(@NonNull OnCategoryClickListener onCategoryClickListener, PoiManager poiManager2) {
        super(onCategoryClickListener);
        Object[] objArr = {onCategoryClickListener, poiManager2};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Must be set before rows are created, since createViewHolder copies it into every holder.
        this.poiManager = poiManager2;
    }

    @Override
    public final BaseListHolder createViewHolder(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseListHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Every view type gets the same holder, and its poiManager field is assigned directly
        // after construction.
        PoiVerticalityViewHolder viewHolder = new PoiVerticalityViewHolder();
        viewHolder.poiManager = this.poiManager;
        return viewHolder;
    }
}
