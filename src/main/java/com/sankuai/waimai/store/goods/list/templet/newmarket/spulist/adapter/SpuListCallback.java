/*
 * Declares what the host of the goods list supplies, namely a header container, a PoiManager,
 * paging and category counts and item lookup, plus the goods and category events it receives:
 * binds, clicks, add to cart, exposure, expand, toggle and tag actions. SpuListAdapter calls
 * isSpuSelectable while searching positions. The other methods are hooks whose behavior belongs to
 * the implementing host.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.util.FloatHolder;

import java.util.List;

public interface SpuListCallback extends ListCallback {
    ViewGroup getHeaderContainer();

    PoiManager getPoiManager();

    boolean hasMoreData();

    int getCategoryCount();

    SpuListItem getItemAt(int i);

    boolean isSpuFiltered(GoodsSpu goodsSpu);

    /**
     * findLastMatchingSpuPosition calls this for rows from the end of the list, passing null for
     * header, slogan and footer rows, so implementations must accept null.
     */
    boolean isSpuSelectable(GoodsSpu goodsSpu);

    void onCategoryExpand(GoodsPoiCategory goodsPoiCategory);

    void onCategoryExposure(GoodsPoiCategory goodsPoiCategory, int i, List<Long> list);

    void onCategoryTagClick(int i, GoodsPoiCategory goodsPoiCategory, int sortType);

    void onCategoryTagShow(GoodsPoiCategory goodsPoiCategory, View view, String str, int i);

    void onCategoryTextClick(GoodsPoiCategory goodsPoiCategory, String str, int i);

    void onCategoryToggle(boolean expand, GoodsPoiCategory goodsPoiCategory);

    void onCategoryViewClick(View view, GoodsPoiCategory goodsPoiCategory);

    void onCategoryViewShow(GoodsPoiCategory goodsPoiCategory, View view, int i);

    void onItemViewBind(@NonNull SpuListItem spuListItem, int i, View view);

    void onSpuAddToCart(GoodsSpu goodsSpu, FloatHolder floatHolder, int i);

    void onSpuClick(GoodsSpu goodsSpu, int i);

    void onSpuViewClick(GoodsSpu goodsSpu, View view, int i);
}
