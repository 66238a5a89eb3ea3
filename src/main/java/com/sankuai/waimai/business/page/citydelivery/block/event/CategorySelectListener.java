package com.sankuai.waimai.business.page.citydelivery.block.event;

import com.sankuai.waimai.business.page.common.model.ChannelSubCategory;
import com.sankuai.waimai.modular.eventbus.event.EventSubscriber;

/**
 * Event of the city-delivery page: a category tab of the header was chosen. The page's root
 * presenter hears it and shows that category's shops.
 */
public interface CategorySelectListener extends EventSubscriber {
    /**
     * @param index       the chosen tab
     * @param subIndex    the tab chosen before (-1: none)
     * @param subCategory the chosen tab's category
     */
    void onCategorySelected(int index, int subIndex, ChannelSubCategory subCategory);
}
