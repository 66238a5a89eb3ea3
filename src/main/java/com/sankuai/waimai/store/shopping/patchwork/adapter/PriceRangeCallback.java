/*
 * Links the price-range list to its host: the host supplies the poi id, the page name and the
 * previous selection, and receives the chosen item with its index.
 */
package com.sankuai.waimai.store.shopping.patchwork.adapter;

import android.support.annotation.NonNull;

import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.shopping.patchwork.model.CategoryItem;

public interface PriceRangeCallback extends ListCallback {

    void onSelect(@NonNull CategoryItem item, int index);

    long getPoiId();

    String getPageName();

    int getSelectedPosition();
}
