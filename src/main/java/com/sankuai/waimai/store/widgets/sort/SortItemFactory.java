package com.sankuai.waimai.store.widgets.sort;

public class SortItemFactory {
}
