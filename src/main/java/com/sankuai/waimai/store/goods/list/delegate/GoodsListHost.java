/*
 * What a goods-list content area needs from its container, on top of the list callbacks. That
 * covers the activity, the store manager and page state, and the category it shows with its page
 * index. It also gives a place to register the content holder's refresh callback.
 */
package com.sankuai.waimai.store.goods.list.delegate;

import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.goods.list.model.GoodsListState;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

public interface GoodsListHost extends ListCallback {
    PoiManager getPoiManager();

    SCBaseActivity getActivity();

    GoodsListState getGoodsListModel();

    GoodsPoiCategory getCategory();

    int getPageIndex();

    void setContentHolder(ContentHolderContract.RefreshCallback holder);
}
