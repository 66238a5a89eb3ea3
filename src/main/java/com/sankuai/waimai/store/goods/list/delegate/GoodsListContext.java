package com.sankuai.waimai.store.goods.list.delegate;

import android.view.View;

import com.sankuai.shangou.stone.whiteboard.Whiteboard;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.poi.list.view.dialog.NearbyPoiWindow;

import javax.annotation.Nonnull;

/**
 * Shared page context: activity, PoiManager, page and poi ids, the whiteboard registry and the
 * nearby-poi selection listener.
 */
public interface GoodsListContext {
    SCBaseActivity getActivity();

    PoiManager getPoiManager();

    String getPageId();

    /**
     * Returns the poi id as a String, while GoodsListPageHost.updatePoiId takes a long.
     */
    String getPoiId();

    Whiteboard getWhiteboard();

    NearbyPoiWindow.OnPoiSelectListener getPoiListDialog();

    void bindView(@Nonnull View view);

    /**
     * A goods was added to the cart from the given view (the cart's add animation starts there).
     */
    void onGoodsAdded(View view);
}
