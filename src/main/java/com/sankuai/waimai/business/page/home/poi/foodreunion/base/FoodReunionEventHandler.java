package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

import com.meituan.android.cube.core.eventhandler.event.CubeEvent;
import com.sankuai.waimai.business.page.home.poi.foodreunion.item.FoodReunionItem;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionItem;

/**
 * Events raised by the food reunion list and its items.
 */
public interface FoodReunionEventHandler extends CubeEvent {
    /**
     * Implementations define how one position maps to another.
     */
    int convertPosition(int position);

    void onRefresh();

    void onItemEvent(ReunionItem reunionItem, int position);

    void onItemAttached(FoodReunionItem foodReunionItem);

    void onItemDetached(FoodReunionItem foodReunionItem);
}
