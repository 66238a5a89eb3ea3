/*
 * Declares what the goods-set operation screen must do for its caller. This covers clearing its
 * data, showing loading progress and states, and showing category links, dialogs and text
 * messages. It also covers showing the store, the store's goods as SpuWrapper rows, and the set
 * id.
 */
package com.sankuai.waimai.store.goods.set.opration.model;

import com.sankuai.waimai.store.entity.SchemeLink;
import com.sankuai.waimai.store.goods.set.common.model.SpuWrapper;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.util.List;

public interface SetOperationView {
    void clearData();

    void setLoading(boolean loading);

    void setLoadingState(boolean loading, int state);

    void showCategoryList(List<SchemeLink> list);

    void showDialog(String title, String message);

    void showError(String message);

    void showMessage(String message);

    void showNotice(String message);

    void showPoi(PoiManager poiManager);

    void showPoiGoods(PoiManager poiManager, List<SpuWrapper> list);

    void showSetId(long setId);

    void showTip(String message);
}
