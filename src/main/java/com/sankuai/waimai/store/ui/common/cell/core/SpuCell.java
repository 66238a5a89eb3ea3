/*
 * Contract for a goods cell: callers configure it with action and event callbacks, a CellUiConfig
 * and a PoiManager, bind one GoodsSpu with its position, and take its View for display.
 */
package com.sankuai.waimai.store.ui.common.cell.core;

import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.waimai.store.observers.ObserverCallback;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

/**
 * 商品 view，负责展示视觉相关领域
 */
public interface SpuCell extends ObserverCallback {

    // region 配置接口

    void setActionCallback(@NonNull CellActionCallback callback);

    void setCellConfig(CellUiConfig cellUiConfig);

    void setEventCallback(@NonNull CellEventCallback callback);

    void setPoiHelper(PoiManager poiHelper);

    // endregion


    // region 业务接口

    void bindSpu(@NonNull GoodsSpu goodsSpu, int wrapperPosition);

    /**
     * Two independent switches, for adding to and for removing from the cart.
     */
    void setFlags(boolean canAddCart, boolean canRemoveCart);

    View getView();

    /**
     * Shows the bound goods' cart state again.
     */
    default void refresh() {
        // Defined entirely by onCartChanged from the observer side, so an implementation changes
        // refresh by overriding that method.
        onCartChanged();
    }

    // endregion
}
