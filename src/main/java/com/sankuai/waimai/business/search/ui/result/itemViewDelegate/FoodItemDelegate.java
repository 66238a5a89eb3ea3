/*
 * Supplies the RecyclerView rows for food-type POI entries in search results, but only while the
 * shared sort order equals 2. isForViewType picks the row. onCreateViewHolder builds a
 * PoiListItemHolder that creates the view and keeps it paired with that helper. onBindViewHolder
 * hands the entry and its position to the same helper. Each method first asks PatchProxy whether a
 * redirect is registered on patchRedirect; if so, it forwards its arguments there and skips its
 * own body.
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
import com.sankuai.waimai.business.search.datatype.PoiEntityType;
import com.sankuai.waimai.business.search.ui.result.food.PoiListItemHolder;

import java.io.Serializable;
import java.util.List;

public final class FoodItemDelegate extends AdapterDelegate {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Holder that keeps the PoiListItemHolder which created its view, so that onBindViewHolder can
     * reach that helper again for this row.
     */
    public static final class FoodViewHolder extends RecyclerView.ViewHolder {
        public PoiListItemHolder helper;

        public FoodViewHolder(View view, PoiListItemHolder poiListItemHolder) {
            super(view);
            this.helper = poiListItemHolder;
        }
    }

    @Override // com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate
    public final void onBindViewHolder(@NonNull Object obj, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull int i) {
        // The cast to PoiEntity further down relies on isForViewType having accepted only
        // PoiEntity items for this delegate.
        Serializable serializable = (Serializable) obj;
        FoodViewHolder foodViewHolder = (FoodViewHolder) viewHolder;
        Object[] objArr = {serializable, foodViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a95ab12f2c010c629000fde50c7679c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a95ab12f2c010c629000fde50c7679c");
        } else {
            // The helper receives both the adapter position and the entity, and it is the same
            // PoiListItemHolder that built this row in onCreateViewHolder.
            foodViewHolder.helper.bindPoi(i, (PoiEntity) serializable);
        }
    }

    @Override // com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate
    public final boolean isForViewType(@NonNull Object obj, @NonNull List list, int i) {
        Serializable serializable = (Serializable) obj;
        Object[] objArr = {serializable, list, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // All three conditions must hold: a PoiEntity, of type FOOD, with shareData.sortOrder at
        // 2. A FOOD entity under any other sort order is not claimed here. A non-PoiEntity fails
        // on instanceof first, so the cast after it cannot throw.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c339eede26d6a5adb56e6db68c28ca3", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c339eede26d6a5adb56e6db68c28ca3")).booleanValue() : (serializable instanceof PoiEntity) && ((PoiEntity) serializable).type == PoiEntityType.FOOD && this.shareData.sortOrder == 2;
    }

    @NonNull
    @Override // com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1031732850f5a035077f32f1daa1f414", 4611686018427387904L)) {
            return (FoodViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1031732850f5a035077f32f1daa1f414");
        }
        // The helper is built with the delegate's context and creates the row view inside
        // viewGroup. Both are stored together so that each row keeps its own helper.
        PoiListItemHolder poiListItemHolder = new PoiListItemHolder(this.context);
        return new FoodViewHolder(poiListItemHolder.createView(viewGroup), poiListItemHolder);
    }

    public FoodItemDelegate(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // super(context) has already run, so the base class holds the context even when a redirect
        // is active; this class has no fields of its own to set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "debb72a5e45a4ca89ddfb5fb6d698a2e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "debb72a5e45a4ca89ddfb5fb6d698a2e");
        }
    }
}
