package com.sankuai.waimai.store.widgets.filterbar.sortlist.item;

public interface SortItemClickListener {
}
