package com.sankuai.waimai.store.goods.list.templet.newmarket.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.platform.domain.core.goods.SpuProductsResponse;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.repository.net.SCApiException;

/**
 * Asks the store's API for a category's goods (POST v1/supermarket/poi/category/spus) for a page
 * (pageId) and hands the answers to the category presenter.
 */
public abstract class SpuPresenterBase {
    public final String pageId;
    public final Context context;

    public SpuPresenterBase(String pageId) {
        this.pageId = pageId;
        this.context = AppContextHolder.getContext();
    }

    /**
     * The page of the category's goods a first load starts at.
     */
    public abstract int getInitialPage(@NonNull GoodsListState state);

    /**
     * Asks for the category's goods ids and its first goods.
     */
    public void loadSpus(@NonNull GoodsListState state, @NonNull GoodsListPresenterBase presenter) {
        GoodsPoiCategory category = state.getCategory();
        SGApiClient.create(this.context).requestSpus(String.valueOf(state.requestId), category.tag, category.type, null,
                new SpuCallback(state, presenter, getInitialPage(state) == 0));
    }

    /**
     * Hands an answer to the category presenter; a failed request counts as no goods.
     */
    public class SpuCallback extends ApiCallback<SpuProductsResponse> {
        private final GoodsListState state;
        private final GoodsListPresenterBase presenter;
        public final boolean firstPage;

        public SpuCallback(@NonNull GoodsListState state, @NonNull GoodsListPresenterBase presenter, boolean firstPage) {
            this.state = state;
            this.presenter = presenter;
            this.firstPage = firstPage;
        }

        @Override
        public void onSuccess(SpuProductsResponse response) {
            if (response == null) {
                this.presenter.onNoData();
            } else {
                this.presenter.onSpuResponse(this.state, response);
            }
        }

        @Override
        public void onFailure(SCApiException exception) {
            this.presenter.onNoData();
        }
    }
}
