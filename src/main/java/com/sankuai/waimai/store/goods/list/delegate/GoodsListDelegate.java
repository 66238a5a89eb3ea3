package com.sankuai.waimai.store.goods.list.delegate;

import com.sankuai.waimai.store.base.LifecycleCallback;
import com.sankuai.waimai.store.goods.list.model.GoodsListState;
import com.sankuai.waimai.store.i.user.UserListener;
import com.sankuai.waimai.store.observers.ObserverCallback;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

/**
 * 自身生命周期、登录事件
 */
public interface GoodsListDelegate extends LifecycleCallback, UserListener, ObserverCallback, GoodsListContext {

    /**
     * A delegate receives activity lifecycle, user login and observer events through the
     * interfaces it extends.
     */
    PoiManager getPoiManager();

    String getPageId();

    /**
     * The page's state read from its link: the store, the goods to show, where the user came from.
     */
    GoodsListState getGoodsListModel();

    boolean hasMoreGoods();

    /**
     * state switches the loading flag on or off.
     */
    void setLoadingState(boolean state);
}
