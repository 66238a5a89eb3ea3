/*
 * List view contract: the activity, the store manager, and updating the cart count shown for one
 * SKU id.
 */
package com.sankuai.waimai.store.goods.list.base;

import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

public interface GoodsListView2 extends ListCallback {
    SCBaseActivity getActivity();

    PoiManager getPoiManager();

    void updateCartItem(int count, long skuId);
}
