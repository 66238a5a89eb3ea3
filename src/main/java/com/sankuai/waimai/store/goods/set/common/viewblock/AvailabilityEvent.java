package com.sankuai.waimai.store.goods.set.common.viewblock;

import android.content.Context;

import com.sankuai.waimai.store.goods.set.expose.sort.SortType;

/**
 * The sort bar's price tab: each time it is picked it turns the price order round (up first),
 * and its arrow shows which way.
 */
public class AvailabilityEvent extends ProductSetTabItem {
    private SortType sortType;

    public AvailabilityEvent(Context context) {
        super(context);
    }

    public final SortType getSortType() {
        sortType = sortType == SortType.PRICE_UP ? SortType.PRICE_DOWN : SortType.PRICE_UP;
        return sortType;
    }

    public final void setSelectedStyle(int sortCode) {
        setSelectedStyle();
        if (iconView != null) {
            iconView.setRotation(sortCode == SortType.PRICE_DOWN.code ? 180.0f : 0.0f);
        }
    }
}
