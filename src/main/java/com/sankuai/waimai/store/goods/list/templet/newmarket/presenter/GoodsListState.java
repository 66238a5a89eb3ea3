package com.sankuai.waimai.store.goods.list.templet.newmarket.presenter;

import android.support.annotation.NonNull;

import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.List;

/**
 * One loading of a category's goods: the store it is asked for (requestId, the store's id), the
 * category, and its spuLoader, which says which of the category's goods are to be shown and hears
 * how the loading goes.
 */
public class GoodsListState {
    public final long requestId;
    @NonNull
    private final GoodsPoiCategory category;
    @NonNull
    public final SpuLoader spuLoader;

    public interface SpuLoader {
        /**
         * The ids of the category's goods to show now.
         */
        List<Long> getSpuIds(@NonNull GoodsListState state);

        /**
         * The loading starts over: nothing more is to be asked for this time.
         */
        void startSpuLoad(@NonNull GoodsListState state);

        /**
         * The goods to show changed.
         */
        void notifySpuChanged(@NonNull GoodsListState state);
    }

    public GoodsListState(long requestId, @NonNull GoodsPoiCategory category, @NonNull SpuLoader spuLoader) {
        this.requestId = requestId;
        this.category = category;
        this.spuLoader = spuLoader;
    }

    @NonNull
    public GoodsPoiCategory getCategory() {
        return this.category;
    }
}
