/*
 * Connects result holders to their host: it supplies exposure params, the highlight list, the
 * PoiManager and the position index, and receives the cart, spec and click actions forwarded from
 * each cell.
 */
package com.sankuai.waimai.store.search.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.util.FloatHolder;

import java.util.List;
import java.util.Map;

public interface SearchResultCallback extends ListCallback {
    @NonNull
    Map<String, Object> getExposeParams();

    List<String> getHighlightList();

    String getKeyword();

    PoiManager getPoiHelper();

    int getPositionIndex();

    void onSpuCellAction(GoodsSpu goodsSpu, FloatHolder floatHolder, int i);

    void onSpuClick(GoodsSpu goodsSpu, int i);

    void onSpuTap(GoodsSpu goodsSpu, int i);

    void onSpuViewClick(GoodsSpu goodsSpu, View view, int i);
}
