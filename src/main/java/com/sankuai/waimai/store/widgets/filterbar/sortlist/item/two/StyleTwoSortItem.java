package com.sankuai.waimai.store.widgets.filterbar.sortlist.item.two;

public class StyleTwoSortItem {
}
