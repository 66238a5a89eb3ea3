/*
 * Declares the operations a market category list offers its owner. These are queries and state
 * changes addressed by group and child positions, loading of categories and their item lists, and
 * lookup of adapter and group items through an item filter and a nested position. The rest are
 * calls without arguments for lifecycle and display.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market;

import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.foundation.utils.ItemFilters;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.platform.widget.nestedlist.impl.ItemPosition;

import java.util.ArrayList;
import java.util.List;

public interface MarketCallback {
    /**
     * The two state setters take their arguments in opposite order: here state comes first, while
     * applyGroupState takes position first.
     */
    boolean applyChildState(boolean state, int position);

    boolean applyGroupState(int position, boolean state);

    boolean canExpandChild(int groupPosition, int childPosition, boolean flag);

    boolean canExpandGroup(int groupPosition, int childPosition, boolean flag);

    void clearAll();

    PoiCategory getCategoryAt(int position);

    PoiCategory getChildCategoryAt(int groupPosition, int childPosition);

    int getGroupSize(int position);

    boolean isChildSelected(int groupPosition, int childPosition);

    boolean isGroupEmpty(int position);

    boolean isGroupLoaded(int position);

    boolean isGroupVisible(int position);

    void notifyGroupChanged(int groupPosition, int childPosition);

    Object resolveAdapterItem(ItemFilters.ItemFilter<Object> itemFilter, ItemPosition nestedItem);

    Object resolveGroupItem(ItemFilters.ItemFilter<Object> itemFilter, ItemPosition nestedItem);

    void selectTag(String tag);

    void setCategories(ArrayList<PoiCategory> categories);

    /**
     * The categories and their item lists arrive as two separate lists passed side by side.
     */
    void setCategoryItems(List<PoiCategory> categories, List<List<? extends PoiItem>> items);

    void setLoading(boolean loading);

    void updateGoodsList(GoodsPoiCategory goodsPoiCategory, List<GoodsSpu> goodsList);

    void refresh();

    void reset();

    void release();

    void onPause();

    void retry();

    void showError();

    void showEmpty();
}
