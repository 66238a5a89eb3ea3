/*
 * Contract the tab holders call into: they query selection and red-dot state while binding and
 * report clicks with the tab's position.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.adapter.newadapter;

import android.view.View;

import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

public interface CategoryTabCallback extends ListCallback {
    void onCategoryClick(int position, View view);

    boolean hasRedPoint(String code);

    boolean hasMoreRedPoint();

    boolean isCategorySelected(GoodsPoiCategory category);
}
