package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

/**
 * One header or footer entry of the food list (RecyclerDataStore); a footer's type says what it
 * shows: 1 loading, 2 nothing, 3 no shops, 4 scroll up for more, 0 leaves it as it is.
 */
public class RecyclerData {
    public int type;
}
