package com.sankuai.waimai.store.goods.list.templet.newmarket.presenter;

import android.support.annotation.NonNull;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.goods.SpuProductsResponse;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.List;

/**
 * Loads the goods of a store's categories and keeps them: load(state) asks for what the state's
 * loader wants shown that is not kept yet; once all of it is kept the listener gets those goods
 * (onDataReady), or hears that the category has none (onNoData).
 */
public abstract class GoodsListPresenterBase {

    public interface Listener {
        void onSpusLoaded(@NonNull GoodsPoiCategory category, @NonNull List<GoodsSpu> spus);

        void onNoSpus(@NonNull GoodsPoiCategory category);
    }

    private Listener listener;
    private GoodsListState state;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load(@NonNull GoodsListState state) {
        this.state = state;
        loadMore(state);
    }

    public abstract List<Long> getSpuIdsFor(GoodsPoiCategory category, GoodsSpu spu);

    public abstract List<Long> getLoadedSpuIds(GoodsPoiCategory category, GoodsSpu spu);

    public abstract List<Long> getSpuIdList(GoodsPoiCategory category);

    public abstract List<Long> getUnloadedSpuIds(GoodsPoiCategory category);

    /**
     * Keeps the goods the category itself holds.
     */
    public abstract void updateCategorySpus(GoodsPoiCategory category);

    public abstract List<GoodsSpu> getSpusByIds(GoodsPoiCategory category, List<Long> ids);

    public abstract void loadMore(@NonNull GoodsListState state);

    public abstract void startSpuLoad(@NonNull GoodsListState state);

    public abstract void onSpuResponse(@NonNull GoodsListState state, @NonNull SpuProductsResponse response);

    /**
     * Whether every goods the state's loader wants shown is kept.
     */
    public boolean isDataReady(@NonNull GoodsListState state) {
        List<Long> ids = state.spuLoader.getSpuIds(state);
        return ids != null && !ids.isEmpty() && getSpusByIds(state.getCategory(), ids).size() == ids.size();
    }

    public void onDataReady() {
        if (this.listener != null && this.state != null) {
            GoodsPoiCategory category = this.state.getCategory();
            this.listener.onSpusLoaded(category, getSpusByIds(category, this.state.spuLoader.getSpuIds(this.state)));
        }
    }

    public void onNoData() {
        if (this.listener != null && this.state != null) {
            this.listener.onNoSpus(this.state.getCategory());
        }
    }
}
