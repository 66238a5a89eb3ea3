package com.sankuai.waimai.store.widgets.filterbar.sortlist.item;

public class BaseSortItem {
}
