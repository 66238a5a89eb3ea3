/*
 * Callbacks a CubeEvent-based feed list uses to ask for an item's view type by position and to
 * report refresh, binding, click and removal of reunion items.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

import com.meituan.android.cube.core.eventhandler.event.CubeEvent;
import com.sankuai.waimai.business.page.home.poi.foodreunion.item.FoodReunionItem;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionItem;

public interface FoodReunionEventHandler extends CubeEvent {
    int getItemType(int position);

    void onRefresh();

    void onItemBind(ReunionItem reunionItem, int position);

    void onItemClick(FoodReunionItem foodReunionItem);

    void onItemRemove(FoodReunionItem foodReunionItem);
}
