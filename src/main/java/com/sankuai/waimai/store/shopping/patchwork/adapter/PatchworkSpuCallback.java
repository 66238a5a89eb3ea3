/*
 * Callbacks through which the patchwork goods list gets the store manager and reports clicks and
 * cart actions. PatchworkListAdapter and PatchworkSpuViewHolder call these methods.
 */
package com.sankuai.waimai.store.shopping.patchwork.adapter;

import android.view.View;

import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

public interface PatchworkSpuCallback extends ListCallback {
    PoiManager getPoiManager();

    void onSpuAdd(GoodsSpu goodsSpu, int i);

    void onSpuButtonClick(GoodsSpu goodsSpu, View view, int i);

    void onSpuClick(GoodsSpu goodsSpu, int i);

    void onSpuRemove(GoodsSpu goodsSpu, int i);
}
