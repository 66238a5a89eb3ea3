package com.sankuai.waimai.store.widgets.filterbar.home.model;

public class SortItem {

}
