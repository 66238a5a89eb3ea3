/*
 * Adapter delegate that shows PoiEntity items in the search result list by handing the work to a
 * PoiTemplateA block. Each view holder owns its own block, created with the row view in
 * onCreateViewHolder and given the PoiItemListener passed to the constructor. onBindViewHolder
 * only passes the position and entity to that block's onBindItem.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.ui.result.poi.PoiItemListener;
import com.sankuai.waimai.business.search.ui.result.poi.PoiTemplateA;

import java.util.List;

public final class PoiEntityDelegate extends AdapterDelegate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Given to every PoiTemplateA this delegate creates. It is set once, in the constructor.
     */
    private PoiItemListener poiItemListener;

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (PoiViewHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, patchRedirect, false, "");
        }
        // A fresh block per holder, so each recycled row keeps its own block and view state.
        PoiTemplateA block = new PoiTemplateA(context, poiItemListener, false);
        return new PoiViewHolder(block.createView(parent), block);
    }

    @Override
    public final void onBindViewHolder(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull int position) {
        PoiViewHolder poiHolder = (PoiViewHolder) holder;
        if (PatchProxy.isSupport(new Object[]{item, poiHolder, position}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, poiHolder, position}, this, patchRedirect, false, "");
            return;
        }
        // isForViewType admits only PoiEntity items, so this cast holds for rows the adapter
        // routes to this delegate.
        PoiEntity entity = (PoiEntity) item;
        poiHolder.block.onBindItem(position, entity);
    }

    @Override
    public final boolean isForViewType(@NonNull Object item, @NonNull List items, int position) {
        // A null item never matches, so binding never receives a null entity through this
        // delegate.
        return item instanceof PoiEntity;
    }

    public PoiEntityDelegate(Context context, PoiItemListener poiItemListener) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, poiItemListener}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, poiItemListener}, this, patchRedirect, false, "");
            return;
        }
        this.poiItemListener = poiItemListener;
    }

    /**
     * Pairs the row view with the block that built it, so binding reaches the block without a
     * lookup.
     */
    public static final class PoiViewHolder extends RecyclerView.ViewHolder {
        public PoiTemplateA block;

        public PoiViewHolder(View itemView, PoiTemplateA block) {
            super(itemView);
            this.block = block;
        }
    }
}
