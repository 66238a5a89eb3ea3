/*
 * Renders search-result rows for POI entries that are brand ads, inside a delegate-based
 * RecyclerView adapter. isForViewType claims only a PoiEntity whose isBrandAd() is true.
 * onCreateViewHolder picks one of two PoiResultItemView renderers from an A/B switch read once in
 * the constructor, and stores that renderer in the holder next to the view it built.
 * onBindViewHolder then hands the entity and position to that stored renderer.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate;
import com.sankuai.waimai.business.search.common.data.SearchAbTestHelper;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.ui.result.PoiResultItemView;
import com.sankuai.waimai.business.search.ui.result.brand.BrandPoiItem;
import com.sankuai.waimai.business.search.ui.result.brand.BrandPoiItemHolder;
import com.sankuai.waimai.business.search.ui.result.poi.PoiItemListener;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌广告
 */
public final class BrandAdDelegate extends AdapterDelegate<Serializable> {
    /**
     * Overwritten in the constructor, so every holder one delegate instance creates uses the same
     * renderer type.
     */
    private boolean useBrandCard = true;
    private PoiItemListener poiListener;

    /**
     * Keeps the renderer beside its root view, because binding goes through the renderer, not
     * through child views looked up here.
     */
    public static final class BrandAdHolder extends RecyclerView.ViewHolder {
        public PoiResultItemView itemRenderer;

        public BrandAdHolder(View view, PoiResultItemView itemRenderer) {
            super(view);
            this.itemRenderer = itemRenderer;
        }
    }

    public BrandAdDelegate(Context context, PoiItemListener poiListener) {
        super(context);
        // Read only here, so an already constructed delegate does not follow later changes to the
        // experiment.
        useBrandCard = SearchAbTestHelper.isPoiAdPatternEnabled(this.context);
        this.poiListener = poiListener;
    }

    @Override
    public boolean isForViewType(@NonNull Serializable item, @NonNull List<Serializable> items, int position) {
        // This check is what makes the casts in onBindViewHolder hold.
        return item instanceof PoiEntity && ((PoiEntity) item).isBrandAd();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A fresh renderer is built per holder, so no renderer is shared between rows.
        PoiResultItemView itemRenderer = useBrandCard ? new BrandPoiItemHolder(context, poiListener) : new BrandPoiItem(context, poiListener);
        return new BrandAdHolder(itemRenderer.createView(parent), itemRenderer);
    }

    @Override
    public void onBindViewHolder(@NonNull Serializable item, @NonNull RecyclerView.ViewHolder holder, @NonNull int position) {
        // The casts rely on the adapter sending here only items that passed isForViewType, with
        // holders made by onCreateViewHolder.
        BrandAdHolder brandAdHolder = (BrandAdHolder) holder;
        PoiEntity entity = (PoiEntity) item;
        brandAdHolder.itemRenderer.onBindItem(position, entity);
    }
}
