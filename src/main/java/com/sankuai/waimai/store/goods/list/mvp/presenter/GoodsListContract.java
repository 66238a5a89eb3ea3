package com.sankuai.waimai.store.goods.list.mvp.presenter;

import com.sankuai.waimai.store.entity.RestRecommendPoi;
import com.sankuai.waimai.store.repository.model.RecommendItem;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;

/**
 * The store page's goods list: what its presenter and model tell the page.
 */
public interface GoodsListContract {

    interface View {
        void onMenuLoaded(RestMenuResponse response);

        void showNetInfo();

        void hideNetInfo();

        void showNetError(String message);

        void hideLoading();

        void dismissDialog();

        void showMessage(String message);

        void showRecommendPoi(RestRecommendPoi poi);

        void showRecommendItem(RecommendItem item);

        void showInviteCoupon(String url);

        void updateShopCartVisibility();

        void dismissShopCart();

        void refresh();

        void onRefresh();
    }
}
