package com.sankuai.waimai.platform.widget.filterbar.implement.injection;

import android.content.Context;

import com.sankuai.waimai.platform.widget.filterbar.domain.repository.FilterBarItem;
import com.sankuai.waimai.platform.widget.filterbar.domain.repository.FilterRepositoryType;

/**
 * Makes the store of a filter bar's choices for one list (one per tab of the city-delivery page):
 * its kind and the page that owns it.
 */
public final class FilterInjector {
    private FilterInjector() {
    }

    public static FilterBarItem createRepository(Context context, FilterRepositoryType type, String owner) {
        FilterBarItem item = new FilterBarItem();
        item.type = type;
        item.owner = owner;
        return item;
    }
}
