/*
 * Callbacks ContentPresenter uses to get its model's context and to show a loaded page, the
 * loading-more state and the end of the list.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.view;

import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.repository.model.GoodsPageResponse;

public interface ContentView {

    GoodsListContext getGoodsDelegate();

    void showData(GoodsPageResponse content);

    void hideLoading();
    void showLoadingMore();

    void showNoMoreData();
}
