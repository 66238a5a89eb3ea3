package com.sankuai.waimai.store.widgets.filterbar.sortlist;

public class SortListBlock {
}
