package com.sankuai.waimai.store.poi.list.newp.filterbar;

public class FilterBarManager {
}
