package com.sankuai.waimai.store.widgets.filterbar.sortlist.item.one;

public class StyleOneSortItem {
}
