package com.sankuai.waimai.store.poi.list.newp.block.rxevent;

import com.sankuai.waimai.store.platform.domain.core.poi.CategoryInfo;

/**
 * A category of the channel page's category bar was chosen.
 */
public class TabChangeEvent {
    public int index;
    public CategoryInfo category;

    public TabChangeEvent(int index, CategoryInfo category) {
        this.index = index;
        this.category = category;
    }
}
